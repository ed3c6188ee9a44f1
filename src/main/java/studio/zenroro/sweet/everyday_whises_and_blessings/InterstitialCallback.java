/*
 * Brings the interstitial's close back to MainActivity. On dismissal it reads the activity's
 * selectedPosition, starts GridViewImageActivity with it as "img_day" in a "data_main" bundle, and
 * then has the activity load the next interstitial.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.FullScreenContentCallback;

/** When the interstitial closes, opens the grid of the category tapped and loads the next ad. */
public class InterstitialCallback extends FullScreenContentCallback {

    private final MainActivity activity;

    public InterstitialCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(activity, GridViewImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("img_day", activity.selectedPosition);
        intent.putExtra("data_main", bundle);
        activity.startActivity(intent);
        activity.loadInterstitialAd();
    }
}
