/*
 * Shows the app's home screen. A horizontal strip of images from DayImagesAdapter and a vertical
 * list of categories from CategoryAdapter each open their own detail screen, passing a Bundle of
 * integer extras. Taps on the category list alternate between opening GridViewImageActivity
 * directly and showing a loaded interstitial ad. A bottom banner ad stays hidden until it loads. A
 * rating prompt built by showRateDialog is shown from the menu or on back press, and its outcome
 * is kept as the "is_rate" flag in the "my_data" preferences so that later back presses leave at
 * once.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps its state in public fields so the anonymous listeners, and the InterstitialCallback built
 * in loadInterstitialAd with this activity, can reach them. onCreate reads nothing back from
 * savedInstanceState, so clickCount and shouldFinish start again at zero and false whenever the
 * activity is recreated.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Private "my_data" store opened in onCreate; only the "is_rate" boolean is read and written
     * in this class. prefsEditor is one editor shared by both rate-dialog listeners, and each of
     * them commits at once.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Ten category titles; imageIds also has ten rows, so one index can address both tables.
     */
    public static String[] categoryNames = {
            "Monday Blessings",
            "Tuesday Blessings",
            "Wednesday Blessings",
            "Thursday Blessings",
            "Friday Blessings",
            "Saturday Blessings",
            "Sunday Blessings",
            "Good Morning Wishes",
            "Good Night Wishes",
            "Happy Birthday",
    };
    /**
     * Drawable ids grouped in ten rows holding 18 or 20 ids each (the first row 20, the second
     * 18), so code walking a row must use that row's own length rather than a fixed count. The
     * ninth row's names carry no numeric suffix, unlike the other rows.
     */
    public static int[][] imageIds = {
            {
                    R.drawable.img1_1_optimized,
                    R.drawable.img2_1_optimized,
                    R.drawable.img3_1_optimized,
                    R.drawable.img4_1_optimized,
                    R.drawable.img5_1_optimized,
                    R.drawable.img6_1_optimized,
                    R.drawable.img7_1_optimized,
                    R.drawable.img8_1_optimized,
                    R.drawable.img9_1_optimized,
                    R.drawable.img10_1_optimized,
                    R.drawable.img11_1_optimized,
                    R.drawable.img12_1_optimized,
                    R.drawable.img13_1_optimized,
                    R.drawable.img14_1_optimized,
                    R.drawable.img15_1_optimized,
                    R.drawable.img16_1_optimized,
                    R.drawable.img17_1_optimized,
                    R.drawable.img18_1_optimized,
                    R.drawable.img19_1_optimized,
                    R.drawable.img20_1_optimized
            },
            {
                    R.drawable.img1_2_optimized,
                    R.drawable.img2_2_optimized,
                    R.drawable.img3_2_optimized,
                    R.drawable.img4_2_optimized,
                    R.drawable.img5_2_optimized,
                    R.drawable.img6_2_optimized,
                    R.drawable.img7_2_optimized,
                    R.drawable.img8_2_optimized,
                    R.drawable.img9_2_optimized,
                    R.drawable.img10_2_optimized,
                    R.drawable.img11_2_optimized,
                    R.drawable.img12_2_optimized,
                    R.drawable.img13_2_optimized,
                    R.drawable.img14_2_optimized,
                    R.drawable.img15_2_optimized,
                    R.drawable.img16_2_optimized,
                    R.drawable.img17_2_optimized,
                    R.drawable.img18_2_optimized
            },
            {
                    R.drawable.img1_3_optimized,
                    R.drawable.img2_3_optimized,
                    R.drawable.img3_3_optimized,
                    R.drawable.img4_3_optimized,
                    R.drawable.img5_3_optimized,
                    R.drawable.img6_3_optimized,
                    R.drawable.img7_3_optimized,
                    R.drawable.img8_3_optimized,
                    R.drawable.img9_3_optimized,
                    R.drawable.img10_3_optimized,
                    R.drawable.img11_3_optimized,
                    R.drawable.img12_3_optimized,
                    R.drawable.img13_3_optimized,
                    R.drawable.img14_3_optimized,
                    R.drawable.img15_3_optimized,
                    R.drawable.img16_3_optimized,
                    R.drawable.img17_3_optimized,
                    R.drawable.img18_3_optimized
            },
            {
                    R.drawable.img1_4_optimized,
                    R.drawable.img2_4_optimized,
                    R.drawable.img3_4_optimized,
                    R.drawable.img4_4_optimized,
                    R.drawable.img5_4_optimized,
                    R.drawable.img6_4_optimized,
                    R.drawable.img7_4_optimized,
                    R.drawable.img8_4_optimized,
                    R.drawable.img9_4_optimized,
                    R.drawable.img10_4_optimized,
                    R.drawable.img11_4_optimized,
                    R.drawable.img12_4_optimized,
                    R.drawable.img13_4_optimized,
                    R.drawable.img14_4_optimized,
                    R.drawable.img15_4_optimized,
                    R.drawable.img16_4_optimized,
                    R.drawable.img17_4_optimized,
                    R.drawable.img18_4_optimized
            },
            {
                    R.drawable.img1_5_optimized,
                    R.drawable.img2_5_optimized,
                    R.drawable.img3_5_optimized,
                    R.drawable.img4_5_optimized,
                    R.drawable.img5_5_optimized,
                    R.drawable.img6_5_optimized,
                    R.drawable.img7_5_optimized,
                    R.drawable.img8_5_optimized,
                    R.drawable.img9_5_optimized,
                    R.drawable.img10_5_optimized,
                    R.drawable.img11_5_optimized,
                    R.drawable.img12_5_optimized,
                    R.drawable.img13_5_optimized,
                    R.drawable.img14_5_optimized,
                    R.drawable.img15_5_optimized,
                    R.drawable.img16_5_optimized,
                    R.drawable.img17_5_optimized,
                    R.drawable.img18_5_optimized,
                    R.drawable.img19_5_optimized,
                    R.drawable.img20_5_optimized
            },
            {
                    R.drawable.img1_6_optimized,
                    R.drawable.img2_6_optimized,
                    R.drawable.img3_6_optimized,
                    R.drawable.img4_6_optimized,
                    R.drawable.img5_6_optimized,
                    R.drawable.img6_6_optimized,
                    R.drawable.img7_6_optimized,
                    R.drawable.img8_6_optimized,
                    R.drawable.img9_6_optimized,
                    R.drawable.img10_6_optimized,
                    R.drawable.img11_6_optimized,
                    R.drawable.img12_6_optimized,
                    R.drawable.img13_6_optimized,
                    R.drawable.img14_6_optimized,
                    R.drawable.img15_6_optimized,
                    R.drawable.img16_6_optimized,
                    R.drawable.img17_6_optimized,
                    R.drawable.img18_6_optimized,
                    R.drawable.img19_6_optimized,
                    R.drawable.img20_6_optimized
            },
            {
                    R.drawable.img1_7_optimized,
                    R.drawable.img2_7_optimized,
                    R.drawable.img3_7_optimized,
                    R.drawable.img4_7_optimized,
                    R.drawable.img5_7_optimized,
                    R.drawable.img6_7_optimized,
                    R.drawable.img7_7_optimized,
                    R.drawable.img8_7_optimized,
                    R.drawable.img9_7_optimized,
                    R.drawable.img10_7_optimized,
                    R.drawable.img11_7_optimized,
                    R.drawable.img12_7_optimized,
                    R.drawable.img13_7_optimized,
                    R.drawable.img14_7_optimized,
                    R.drawable.img15_7_optimized,
                    R.drawable.img16_7_optimized,
                    R.drawable.img17_7_optimized,
                    R.drawable.img18_7_optimized
            },
            {
                    R.drawable.img1_8_optimized,
                    R.drawable.img2_8_optimized,
                    R.drawable.img3_8_optimized,
                    R.drawable.img4_8_optimized,
                    R.drawable.img5_8_optimized,
                    R.drawable.img6_8_optimized,
                    R.drawable.img7_8_optimized,
                    R.drawable.img8_8_optimized,
                    R.drawable.img9_8_optimized,
                    R.drawable.img10_8_optimized,
                    R.drawable.img11_8_optimized,
                    R.drawable.img12_8_optimized,
                    R.drawable.img13_8_optimized,
                    R.drawable.img14_8_optimized,
                    R.drawable.img15_8_optimized,
                    R.drawable.img16_8_optimized,
                    R.drawable.img17_8_optimized,
                    R.drawable.img18_8_optimized,
                    R.drawable.img19_8_optimized,
                    R.drawable.img20_8_optimized
            },
            {
                    R.drawable.img1_optimized,
                    R.drawable.img2_optimized,
                    R.drawable.img3_optimized,
                    R.drawable.img4_optimized,
                    R.drawable.img5_optimized,
                    R.drawable.img6_optimized,
                    R.drawable.img7_optimized,
                    R.drawable.img8_optimized,
                    R.drawable.img9_optimized,
                    R.drawable.img10_optimized,
                    R.drawable.img11_optimized,
                    R.drawable.img12_optimized,
                    R.drawable.img13_optimized,
                    R.drawable.img14_optimized,
                    R.drawable.img15_optimized,
                    R.drawable.img16_optimized,
                    R.drawable.img17_optimized,
                    R.drawable.img18_optimized,
                    R.drawable.img19_optimized,
                    R.drawable.img20_optimized
            },
            {
                    R.drawable.img1_10_optimized,
                    R.drawable.img2_10_optimized,
                    R.drawable.img3_10_optimized,
                    R.drawable.img4_10_optimized,
                    R.drawable.img5_10_optimized,
                    R.drawable.img6_10_optimized,
                    R.drawable.img7_10_optimized,
                    R.drawable.img8_10_optimized,
                    R.drawable.img9_10_optimized,
                    R.drawable.img10_10_optimized,
                    R.drawable.img11_10_optimized,
                    R.drawable.img12_10_optimized,
                    R.drawable.img13_10_optimized,
                    R.drawable.img14_10_optimized,
                    R.drawable.img15_10_optimized,
                    R.drawable.img16_10_optimized,
                    R.drawable.img17_10_optimized,
                    R.drawable.img18_10_optimized
            }

    };
    /**
     * Counts taps on the category list since onCreate; its parity decides whether a tap may show
     * the interstitial.
     */
    public int clickCount;
    /**
     * Category row tapped when the interstitial was shown instead of opening the grid screen; it
     * is written only on that path.
     */
    public int selectedPosition;

    public RecyclerView mainRecycler;

    /**
     * Null until a load succeeds, and set back to null when a load fails. The category tap handler
     * falls back to opening the grid screen whenever it is null.
     */
    public InterstitialAd interstitialAd;

    /**
     * Holds the banner. It is GONE from onCreate until the banner's onAdLoaded makes it visible,
     * so a banner that never loads takes no space.
     */
    public FrameLayout adContainer;
    public AdView bannerAd;
    /**
     * Set to this in onCreate so anonymous listeners can hand the activity to calls such as
     * interstitialAd.show and the info dialog builder.
     */
    public MainActivity activity;
    public RecyclerView horizontalRecycler;
    /**
     * Controls what the rate dialog's tv_later does. When true (set by onBackPressed), it finishes
     * the activity after closing the dialog. When false (set by the menu item), it is relabelled
     * "CANCEL" and only closes the dialog. It must be set before showRateDialog runs, because the
     * label is fixed when the dialog is built.
     */
    public boolean shouldFinish;

    /**
     * Order matters here. Window colours are set before setContentView, and the toolbar is
     * installed before its title is set. MobileAds.initialize is started before the interstitial
     * and banner requests. The suppression covers the deprecated getColor(int),
     * setSystemUiVisibility and getDefaultDisplay calls below.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        int sdkVersion = Build.VERSION.SDK_INT;
        // White system bars need API 21; on older devices the window keeps its theme colours.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.setNavigationBarColor(getResources().getColor(android.R.color.white));
            if (sdkVersion >= Build.VERSION_CODES.M) {
                // On API 23 and later the light-status-bar flag turns the status icons dark so
                // they show on the white bar; this call replaces any other system UI visibility
                // flags with this one.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // Zero elevation removes the toolbar's shadow; setElevation exists only from API 21.
            toolbar.setElevation(0);
        }
        prefs = getSharedPreferences("my_data", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        TextView title = toolbar.findViewById(R.id.title_main);
        title.setText(getResources().getString(R.string.app_name));

        //load horizontal recycler view
        horizontalRecycler = findViewById(R.id.main_recycler_hori);
        // Horizontal, non-reversed layout for the strip; setHasFixedSize tells RecyclerView that
        // adapter changes do not resize the view itself.
        LinearLayoutManager ll1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        horizontalRecycler.setLayoutManager(ll1);
        horizontalRecycler.setHasFixedSize(true);
        //Divider => divider_heigh

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_heigh);
        // A missing divider drawable aborts onCreate with an exception rather than adding a
        // decoration with no drawable.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.setDrawable(drawable);
        horizontalRecycler.addItemDecoration(itemDecoration);

        // The strip's adapter gets the application context, while CategoryAdapter below gets the
        // activity itself.
        DayImagesAdapter adapter1 = new DayImagesAdapter(this.getApplicationContext());
        horizontalRecycler.setAdapter(adapter1);

        //load main recycler view
        mainRecycler = findViewById(R.id.main_recycler);
        LinearLayoutManager ll2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mainRecycler.setLayoutManager(ll2);
        mainRecycler.setHasFixedSize(true);
        //Divider => divider_heigh

        DividerItemDecoration itemDecoration2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.divider_heigh);
        if (drawable2 == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration2.setDrawable(drawable2);
        mainRecycler.addItemDecoration(itemDecoration2);

        CategoryAdapter adapter2 = new CategoryAdapter(this);
        mainRecycler.setAdapter(adapter2);

        // A tap on the strip opens PagerImageActivity with a "data" Bundle. The Bundle holds the
        // day read from DayImagesAdapter.currentDay at tap time and the tapped position.
        horizontalRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intentPager = new Intent(MainActivity.this, PagerImageActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("img_day", DayImagesAdapter.currentDay);
                bundle1.putInt("img_position", position);
                intentPager.putExtra("data", bundle1);
                startActivity(intentPager);
            }
        }));

        mainRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Worked case: the first tap makes clickCount 1 (odd) and opens the grid. The
                // second tap makes it 2 (even) and shows the interstitial if one is loaded;
                // otherwise it opens the grid as usual.
                clickCount++;
                if (clickCount % 2 == 0) {
                    if (interstitialAd != null) {
                        // On this path no grid screen is started here; only the tapped row is
                        // saved in selectedPosition.
                        interstitialAd.show(activity);
                        selectedPosition = position;
                    } else {
                        // The grid screen receives the tapped category row as "img_day" inside the
                        // "data_main" Bundle, the same extras as the odd-tap branch.
                        Intent intent = new Intent(MainActivity.this, GridViewImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("img_day", position);
                        intent.putExtra("data_main", bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MainActivity.this, GridViewImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("img_day", position);
                    intent.putExtra("data_main", bundle);
                    startActivity(intent);
                }
            }
        }));

        // Initialization starts with an empty completion callback, and ad loading below does not
        // wait for it to finish.
        MobileAds.initialize(this, initializationStatus -> {
        });
        loadInterstitialAd();

        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);

        // Banner width in dp is the screen width in pixels divided by density, truncated by the
        // int cast. For example, 1080 px at density 2.75 gives 392.7, so adWidth is 392.
        bannerAd.setAdUnitId(getString(R.string.ads_banner));
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // anchored adaptive banner size: height derived from the width, capped by 15% of the screen height
        // Falls back to the activity's own resources when there is no application context.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics screenMetrics;
        int screenHeightDp;
        // Screen height comes from the chosen resources' metrics, not from the display queried
        // above. Any missing piece yields the -1 marker, which leads to AdSize.INVALID.
        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Example: 2340 px tall at density 2.75 gives 850.9, which rounds to 851 dp.
            screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The cap is 15% of the screen height but never more than 90 dp. For 851 dp, 15%
            // rounds to 128, so maxHeight is 90.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int adHeight;
            // Width bands pick the height. Above 655 dp it scales 728x90; 633 to 655 uses a fixed
            // 81; 527 to 632 scales 468x60; 433 to 526 uses a fixed 68; 432 or less scales 320x50.
            // For adWidth 392 the last band gives round(61.25) = 61.
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The height is clamped to maxHeight and then raised to at least 50, so the floor wins
            // on short screens. With screenHeightDp 300, maxHeight is 45 but the height is still
            // 50. The 392-wide example gives a 392x61 size.
            adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
        }
        adSize.anchoredAdaptive = true;
        // The size, with its anchored-adaptive flag set, must be on the banner before loadAd runs
        // below.
        bannerAd.setAdSize(adSize);

        adContainer.addView(bannerAd);

        adContainer.setVisibility(View.GONE);

        // Only a successful load changes visibility; on failure the container stays GONE.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // One banner request per onCreate; nothing in this class requests another.
        bannerAd.loadAd(adRequest);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true keeps the inflated menu shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The info item opens a dialog with two buttons. The positive button opens the developer
        // page on the Play Store. The negative button sends a share text with the store link for
        // this package. Both cancel the dialog after starting their activity.
        if (id == R.id.action_more_infor) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilderUserInput = new androidx.appcompat.app.AlertDialog.Builder(activity);
            alertDialogBuilderUserInput.setIcon(R.drawable.icon);
            String msg = "Check out the best collection of Daily Wishes And Blessings for your friends and family!\n" +
                    "-Supported by Bright Day Apps\n" +
                    "-Version 2.1";
            alertDialogBuilderUserInput.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilderUserInput.setMessage(msg);
            alertDialogBuilderUserInput.setPositiveButton("More Apps", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Bright+Day+Apps"));
                    startActivity(intent);
                    dialog.cancel();
                }
            });
            alertDialogBuilderUserInput.setNegativeButton("Share App", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The link is built from getPackageName(), so it follows the running
                    // application id.
                    intent.putExtra(Intent.EXTRA_TEXT, "Check out the best collection of Daily Wishes And Blessings for your friends and family: " + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share app via"));
                    dialog.cancel();
                }
            });

            Dialog dialog = alertDialogBuilderUserInput.create();
            dialog.show();
            return true;
        } else if (id == R.id.action_favorite) {
            // Clearing shouldFinish first makes tv_later read "CANCEL" and only close the dialog.
            // showRateDialog must run before show(), since it is what assigns rateDialog.
            shouldFinish = false;
            showRateDialog();
            rateDialog.show();
            return true;
        }
        // Other items, such as the Up button, get the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new dialog from rate_app_dailog and stores it in rateDialog without showing it;
     * callers show it next. Each call replaces the previous dialog object. Its listeners read
     * rateDialog only when clicked, by which time the assignment at the end has run.
     */
    public final void showRateDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.rate_app_dailog, null);
        dialogBuilder.setView(dialogView);

        TextView tv_later = dialogView.findViewById(R.id.tv_later);
        // The label is chosen once, when the dialog is built, from shouldFinish; when it is true
        // the layout's own text stays.
        if (!shouldFinish) {
            tv_later.setText("CANCEL");
        }
        RatingBar ratingBar = dialogView.findViewById(R.id.rating_bar);
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing this also sets is_rate to true, so later back presses skip the prompt.
                // commit() writes synchronously before the dialog closes.
                prefsEditor.putBoolean("is_rate", true);
                prefsEditor.commit();
                rateDialog.cancel();
                if (shouldFinish) {
                    finish();
                }
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Ratings of 4 or more open the app's store page; any rating, high or low, then
                // marks the prompt done and closes it. Unlike tv_later, this path never finishes
                // the activity, even when the prompt came from a back press.
                if (rating >= 4) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                prefsEditor.putBoolean("is_rate", true);
                prefsEditor.commit();
                rateDialog.cancel();
            }
        });

        rateDialog = dialogBuilder.create();
    }

    /**
     * Null until showRateDialog first runs, then rebuilt on each prompt.
     */
    public androidx.appcompat.app.AlertDialog rateDialog = null;

    /**
     * Requests one interstitial, and the result arrives asynchronously in the callback. Until then
     * interstitialAd keeps its previous value (null on first load), so taps in the meantime open
     * the grid directly.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.ads_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load clears the field, so the tap handler takes its fallback path.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The outer field is named explicitly because the callback parameter has the same
                // name and would otherwise shadow it.
                MainActivity.this.interstitialAd = interstitialAd;
                // Inside this anonymous class `this` is the load callback object, so the activity
                // is named.
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(MainActivity.this));
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // is_rate defaults to false, so on a fresh install the first back press shows the prompt
        // instead of leaving.
        boolean checkRate = prefs.getBoolean("is_rate", false);
        if (checkRate) {
            super.onBackPressed();

        } else {
            // The menu sets it back to false, so only this back prompt finishes on "later".
            shouldFinish = true;
            showRateDialog();
            rateDialog.show();
        }
    }

}
