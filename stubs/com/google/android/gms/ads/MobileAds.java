// Stand-in for the ads SDK's entry point: there is nothing to start, so it reports done later on
// the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Initialises the ads SDK. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Passes null where the SDK hands over an InitializationStatus.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }
}
