// Stand-in for the ads SDK's interstitial ad: no network and no ad content. Each load succeeds and
// each showing is closed at once; both report later on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback callback;

    /** Loads an interstitial ad and hands it to the load callback. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        // Ignores the ad unit ID and the request, and never calls onAdFailedToLoad.
        MAIN.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    /** Sets the callback of the ad's full-screen content. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
