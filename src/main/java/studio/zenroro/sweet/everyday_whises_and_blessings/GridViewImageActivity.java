/*
 * Receives a row index from the category tap, lays that row's images out three to a line through
 * DayImagesAdapter, and turns a tap on a cell into a start of PagerImageActivity. That intent
 * carries the same row and the tapped position under the keys PagerImageActivity reads.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Shows every image of the row given as "img_day" in the "data_main" bundle, in a grid. */
public class GridViewImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view_image);
        // A missing "data_main" bundle makes this throw NullPointerException, and a missing
        // "img_day" reads as 0, the first row.
        int day = getIntent().getBundleExtra("data_main").getInt("img_day");

        RecyclerView grid = findViewById(R.id.grid_images);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new DayImagesAdapter(this, day));
        grid.addOnItemTouchListener(new RecyclerItemClickListener(this, position -> {
            Intent intentPager = new Intent(this, PagerImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("img_day", day);
            bundle.putInt("img_position", position);
            intentPager.putExtra("data", bundle);
            startActivity(intentPager);
        }));
    }
}
