/*
 * Exercises MainActivity under Robolectric, whose ads SDK classes report loads and dismissals as
 * posts on the main looper, so tests idle the looper before checking their effects. Each test
 * starts from a freshly set-up activity and checks what a user would see or cause: views, the
 * intents Robolectric records, the dialogs ShadowDialog tracks, and the "is_rate" flag in the
 * "my_data" preferences. ImageScreensTest also uses the shared tap and idle helpers.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, postCreate, resume and visible, so the activity is laid out
        // and can be tapped.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the row at the position, as a finger does. */
    static void tap(RecyclerView list, int position) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null; for
        // that reason ImageScreensTest scrolls and idles before tapping.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then, 50 ms later, an up at the row's centre with no move between them is
        // read by GestureDetector as a single tap, which RecyclerItemClickListener turns into
        // onItemClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private boolean isRateStored() {
        // Mode 0 is MODE_PRIVATE; the flag reads false until the activity has stored a rating
        // answer.
        return activity.getSharedPreferences("my_data", 0).getBoolean("is_rate", false);
    }

    @Test
    public void homeScreenShowsTitleTodaysImagesAndCategories() {
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertEquals("Daily Wishes And Blessings",
                ((TextView) activity.findViewById(R.id.title_main)).getText().toString());
        // Recomputes today's row the way DayImagesAdapter does, so currentDay is checked against
        // an independent value.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(today, DayImagesAdapter.currentDay);
        RecyclerView strip = activity.findViewById(R.id.main_recycler_hori);
        assertEquals(MainActivity.imageIds[today].length, strip.getAdapter().getItemCount());
        RecyclerView categories = activity.findViewById(R.id.main_recycler);
        // This counts laid-out children, so it also requires all ten rows to fit the test screen.
        assertEquals(10, categories.getChildCount());
        assertEquals("Happy Birthday", ((TextView) categories.getChildAt(9)).getText().toString());
    }

    @Test
    public void bannerShowsOnlyOnceLoadedAtTheComputedSize() {
        // The activity is only created, so the container is checked before the posted banner load
        // report can run.
        ActivityController<MainActivity> created = Robolectric.buildActivity(MainActivity.class).create();
        View container = created.get().findViewById(R.id.ad_view_container);
        assertEquals(View.GONE, container.getVisibility());
        // By the time visible() returns the posted onAdLoaded has run, which the next assertion
        // relies on.
        created.start().resume().visible();
        assertEquals(View.VISIBLE, container.getVisibility());
        // 411dp wide at density 3: round(411 / 320 * 50) = 64dp high, under the cap of 90.
        assertEquals(411 * 3, created.get().bannerAd.getWidth());
        assertEquals(64 * 3, created.get().bannerAd.getHeight());
    }

    @Test
    public void tapOnTodaysImageOpensThePagerOnIt() {
        tap(activity.findViewById(R.id.main_recycler_hori), 2);
        Intent intent = nextStarted();
        assertEquals(PagerImageActivity.class.getName(), intent.getComponent().getClassName());
        Bundle data = intent.getBundleExtra("data");
        assertEquals(DayImagesAdapter.currentDay, data.getInt("img_day"));
        assertEquals(2, data.getInt("img_position"));
    }

    @Test
    public void everySecondCategoryTapOpensTheGridAfterTheInterstitial() {
        RecyclerView categories = activity.findViewById(R.id.main_recycler);
        // The first category tap on a fresh activity starts the grid directly, with no
        // interstitial.
        tap(categories, 3);
        Intent first = nextStarted();
        assertEquals(GridViewImageActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(3, first.getBundleExtra("data_main").getInt("img_day"));

        tap(categories, 8);
        // The second tap shows the interstitial instead, and its dismissal is posted, so nothing
        // has started until the looper is idled.
        assertNull(nextStarted());
        // Idling runs the dismissal; InterstitialCallback then starts the grid with position 8 and
        // has the activity load the next ad.
        idle();
        Intent second = nextStarted();
        assertEquals(GridViewImageActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(8, second.getBundleExtra("data_main").getInt("img_day"));
    }

    @Test
    public void aboutDialogOpensTheStoreAndSharesTheApp() {
        shadowOf(activity).clickMenuItem(R.id.action_more_infor);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog posts its button handling, so the looper is idled before the started intent
        // is looked for.
        idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Bright+Day+Apps", store.getDataString());
        assertFalse(about.isShowing());

        shadowOf(activity).clickMenuItem(R.id.action_more_infor);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "http://play.google.com/store/apps/details?id=studio.zenroro.sweet.everyday_whises_and_blessings"));
    }

    @Test
    public void ratingFromTheMenuOpensTheStoreOnlyForFourStarsOrMore() {
        // A back prompt dismissed unanswered must not turn the menu's dialog into a leaving one.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        Dialog rate = ShadowDialog.getLatestDialog();
        // The menu's form of the dialog labels its dismiss button CANCEL, and the back form labels
        // it LATER, as the last test checks.
        assertEquals("CANCEL", ((TextView) rate.findViewById(R.id.tv_later)).getText().toString());
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(2);
        assertNull(nextStarted());
        assertTrue(isRateStored());
        assertFalse(rate.isShowing());

        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar)).setRating(5);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=studio.zenroro.sweet.everyday_whises_and_blessings",
                store.getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksForARatingUntilOneIsStored() {
        // No rating has been stored yet, so back shows the prompt instead of finishing.
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(activity.isFinishing());
        TextView later = rate.findViewById(R.id.tv_later);
        assertEquals("LATER", later.getText().toString());
        // LATER both stores the answer and finishes the activity.
        later.performClick();
        assertTrue(isRateStored());
        assertTrue(activity.isFinishing());

        // The new activity reads the flag from shared preferences, which still hold it from the
        // first activity in this test.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // The latest dialog is still the first one, so this back press showed no prompt.
        assertTrue(ShadowDialog.getLatestDialog() == rate);
    }
}
