// Stand-in for the ads SDK's banner view: no network and no ad content, a grey box in its place.
// It takes the size it is given and, once asked to load, reports the banner loaded later on the
// main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class BaseAdView extends ViewGroup {

    private AdSize adSize;
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
        // Shows where the banner stands.
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Ignores the ID, which the SDK keeps and requires before loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest adRequest) {
        // Ignores the request and never fails; the SDK can report onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
