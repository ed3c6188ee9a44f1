/*
 * Starts whichever activity the package manager reports as the launcher, runs the work posted to
 * the main thread, and then prints the title, today's strip of images, the category rows that were
 * laid out, and the banner's visibility and pixel size. It asserts nothing, so its value is the
 * printed report.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and prints what its home screen shows. Not part of the test
 * run: `mvn -q test -Dtest=HomeScreen` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

    private static final String[] WEEKDAYS =
            {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher is resolved from the manifest's launch intent rather than named, so the
        // report follows whatever activity the manifest marks as launcher; if none is declared,
        // launch is null and this line throws.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted to the main looper, such as the ads classes' load reports, so the
        // banner state printed below is the state after loading.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title_main)).getText());
        RecyclerView strip = activity.findViewById(R.id.main_recycler_hori);
        // WEEKDAYS uses the same Monday-0 numbering as currentDay, which DayImagesAdapter's
        // one-argument constructor sets while the activity starts; getChildCount counts only the
        // views laid out, so it can be smaller than the item count.
        System.out.println("Today's images: " + WEEKDAYS[DayImagesAdapter.currentDay] + ", row "
                + DayImagesAdapter.currentDay + ", " + strip.getAdapter().getItemCount() + " images, "
                + strip.getChildCount() + " in view");
        RecyclerView categories = activity.findViewById(R.id.main_recycler);
        System.out.println("Categories:");
        // Only laid-out rows are printed, so on a short screen the categories below the bottom are
        // missing from the list.
        for (int i = 0; i < categories.getChildCount(); i++) {
            System.out.println("  " + ((TextView) categories.getChildAt(i)).getText());
        }
        View banner = activity.findViewById(R.id.ad_view_container);
        // These are pixels after layout: the banner's AdSize in dp multiplied by the screen
        // density.
        System.out.println("Banner: " + (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + ", " + banner.getWidth() + "x" + banner.getHeight() + " px");
    }
}
