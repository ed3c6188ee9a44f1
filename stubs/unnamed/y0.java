// Stand-in for the ads SDK's ad size, in dp.
package unnamed;

public class y0 {

    /** The standard banner. */
    public static final y0 i = new y0(320, 50);
    /** The size used when the screen's height is unknown. */
    public static final y0 q = new y0(320, 50);

    public final int width;
    public final int height;
    /** Set for a size computed from the screen. */
    public boolean d;

    public y0(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
