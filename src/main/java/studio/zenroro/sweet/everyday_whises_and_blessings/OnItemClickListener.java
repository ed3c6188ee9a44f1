/*
 * Callback that RecyclerItemClickListener calls with the adapter position of a tapped row.
 */
package studio.zenroro.sweet.everyday_whises_and_blessings;

public interface OnItemClickListener {

    void onItemClick(int position);
}
