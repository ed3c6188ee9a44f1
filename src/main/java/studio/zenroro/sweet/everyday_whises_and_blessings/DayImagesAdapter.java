/*
 * Feeds a RecyclerView square ImageViews, one per drawable id in one row of MainActivity.imageIds.
 * The one-argument constructor works out today's row from the calendar, stores it in the static
 * currentDay, which the home screen report and the tests read, and hands it to the two-argument
 * constructor. That constructor keeps the row's array and a 120dp side in pixels, which every
 * created view uses for both width and height.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

/** Shows the images of one row of MainActivity.imageIds. */
public class DayImagesAdapter extends RecyclerView.Adapter<DayImagesAdapter.ImageHolder> {

    /** Today's row of imageIds: Monday 0 ... Sunday 6. */
    public static int currentDay;

    private final int[] images;
    private final int size;

    /** Shows today's images. */
    public DayImagesAdapter(Context context) {
        // Calendar counts Sunday 1 to Saturday 7, so adding 5 and taking mod 7 maps Monday (2) to
        // 0, Saturday (7) to 12 % 7 = 5 and Sunday (1) to 6.
        this(context, currentDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7);
    }

    public DayImagesAdapter(Context context, int day) {
        // The row array is referenced, not copied, and day must be a valid index into imageIds or
        // this throws ArrayIndexOutOfBoundsException.
        images = MainActivity.imageIds[day];
        // At density 3 this is 360 px.
        size = Math.round(120 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {

        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
