// Stand-in for the ads SDK's ad size, in dp.
package com.google.android.gms.ads;

public class AdSize {

    /** The size used when the screen's height is unknown; the stand-in shows the standard banner. */
    public static final AdSize INVALID = new AdSize(320, 50);

    /**
     * The SDK exposes these through getWidth() and getHeight() instead.
     */
    public final int width;
    public final int height;
    /** Set for an anchored adaptive size, one computed from the screen. */
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
