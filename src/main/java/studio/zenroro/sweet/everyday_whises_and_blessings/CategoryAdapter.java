/*
 * Feeds a RecyclerView one plain TextView per entry of MainActivity.categoryNames. The constructor
 * turns a fixed 16dp padding into pixels once, each new row gets that padding and an 18sp text
 * size, and binding just sets the entry at the row's position as its text.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Shows MainActivity.categoryNames, one a row. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.NameHolder> {

    private final int padding;

    public CategoryAdapter(Context context) {
        // 16dp in whole pixels: at density 3 this is 48 px, at density 1.5 it is 24 px.
        padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code with no layout file, so the holder's itemView is the TextView
        // itself, which onBindViewHolder casts back.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return new NameHolder(textView);
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        ((TextView) holder.itemView).setText(MainActivity.categoryNames[position]);
    }

    @Override
    public int getItemCount() {
        // Read on every call, so the count always follows the array's length.
        return MainActivity.categoryNames.length;
    }

    static class NameHolder extends RecyclerView.ViewHolder {

        NameHolder(TextView itemView) {
            super(itemView);
        }
    }
}
