/*
 * Watches every touch that reaches a RecyclerView and feeds it to a GestureDetector. When the
 * detector reports a completed single tap over a child view, the child is mapped to its adapter
 * position and OnItemClickListener is called. The listener never consumes events, so scrolling and
 * the rows' own touch handling go on as before.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Turns a single tap on a row of a RecyclerView into onItemClick(that row's adapter position). */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report the ACTION_UP that ends a tap; downs,
                // moves and flings return false and fire no click.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // NO_POSITION comes back when the child's adapter position is unknown, for example
            // while an adapter update is pending, and such a tap is dropped.
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        }
        return false;
    }
}
