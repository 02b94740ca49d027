/*
 * Mutable holder for count, start, end and offset values plus a RecyclerView view holder.
 */
package unnamed;

public final class ScrollState {
    public int count;
    public int end;
    public int start;
    public int offset;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder recycler;
}
