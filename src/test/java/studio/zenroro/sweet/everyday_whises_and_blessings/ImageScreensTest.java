/*
 * Drives the whole image flow. It taps category row 1 on the main screen, builds the grid from the
 * intent that tap recorded, taps a cell near the end, then builds the pager from the next intent
 * and swipes it. Robolectric records started activities instead of launching them, so each screen
 * is built from the intent that shadowOf(...).getNextStartedActivity() returns for the screen
 * before it.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {

    /** The image on the pager's current page. */
    private static int shownImage(ViewPager pager) {
        // ViewPager lays each page one page width from the last and scrolls to the current one, so
        // the child whose left edge equals scrollX is the page in view; its kept neighbours sit a
        // width to either side.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                // Robolectric's shadow drawable remembers the resource it was loaded from, so the
                // page is identified by drawable id rather than by pixels.
                return shadowOf(page.getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no page in view");
    }

    private static void swipeToNext(ViewPager pager) {
        pager.beginFakeDrag();
        // A leftward drag of 70% of the width goes far enough that, on release, the pager settles
        // on the next page instead of snapping back.
        pager.fakeDragBy(-0.7f * pager.getWidth());
        pager.endFakeDrag();
        // The page settles as the screen draws, once the scroll's time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the draw pass matters here, so a 1×1 bitmap is enough.
        pager.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void categoryOpensItsGridAndAnImageOpensThePagerOnIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a fresh activity the first category tap starts the grid at once, so the intent is
        // available without idling.
        MainActivityTest.tap(main.findViewById(R.id.main_recycler), 1);
        Intent toGrid = shadowOf(main).getNextStartedActivity();

        GridViewImageActivity grid = Robolectric.buildActivity(GridViewImageActivity.class, toGrid).setup().get();
        RecyclerView images = grid.findViewById(R.id.grid_images);
        // Row 1 holds 18 images, which are positions 0 to 17.
        assertEquals(18, images.getAdapter().getItemCount());
        // In a three-column grid position 16 is not laid out at first; tap needs its view holder,
        // so the grid is scrolled and the looper idled before the tap.
        images.scrollToPosition(16);
        MainActivityTest.idle();
        MainActivityTest.tap(images, 16);
        Intent toPager = shadowOf(grid).getNextStartedActivity();
        assertEquals(1, toPager.getBundleExtra("data").getInt("img_day"));
        assertEquals(16, toPager.getBundleExtra("data").getInt("img_position"));

        PagerImageActivity pagerScreen = Robolectric.buildActivity(PagerImageActivity.class, toPager).setup().get();
        ViewPager pager = pagerScreen.findViewById(R.id.pager_images);
        // The pager opens on the tapped position, not on page 0.
        assertEquals(R.drawable.img17_2_optimized, shownImage(pager));
        swipeToNext(pager);
        assertEquals(R.drawable.img18_2_optimized, shownImage(pager));
        swipeToNext(pager);
        // Position 17 is the last page, so the second swipe cannot move on and the same image
        // stays shown.
        assertEquals(17, pager.getCurrentItem());
        assertEquals(R.drawable.img18_2_optimized, shownImage(pager));
    }
}
