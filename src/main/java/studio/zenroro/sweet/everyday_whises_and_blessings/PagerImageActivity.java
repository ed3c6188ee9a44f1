/*
 * Pages through one row of MainActivity.imageIds, reading the row and the start index from the
 * "data" bundle sent by the grid or the home screen. An anonymous PagerAdapter builds a plain
 * ImageView for each page when the ViewPager asks for one and removes it when the page is let go,
 * using the view itself as the page's key object.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the images of the row given as "img_day" in the "data" bundle, one a page, starting at
 * "img_position".
 */
public class PagerImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_image);
        Bundle bundle = getIntent().getBundleExtra("data");
        // The row array is shared with MainActivity, not copied; a missing "data" bundle throws
        // NullPointerException, and a missing "img_day" reads as row 0.
        int[] images = MainActivity.imageIds[bundle.getInt("img_day")];

        ViewPager pager = findViewById(R.id.pager_images);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page's key, so each page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setImageResource(images[position]);
                // The adapter has to add the view to the container itself, because ViewPager only
                // keeps the returned key.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // false jumps straight to the page with no scroll animation; ViewPager clamps an index
        // past the end to the last page.
        pager.setCurrentItem(bundle.getInt("img_position"), false);
    }
}
