package unnamed;

public interface OnItemClickListener {

    void onItemClick(int position);
}
