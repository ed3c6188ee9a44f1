// Stand-in for the ads SDK's banner listener.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the SDK's AdListener also reports failed loads, clicks, opening and
 * closing.
 */
public abstract class AdListener {

    /** The banner loaded. */
    public void onAdLoaded() {
    }
}
