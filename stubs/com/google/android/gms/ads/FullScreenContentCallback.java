// Stand-in for the ads SDK's callback of a full-screen ad.
package com.google.android.gms.ads;

/**
 * The SDK's class also reports showing, failing to show, impressions and clicks.
 */
public abstract class FullScreenContentCallback {

    /** Called when the user has closed the ad. */
    public void onAdDismissedFullScreenContent() {
    }
}
