/*
 * Callback told when size items starting at position pos change or are removed.
 */
package app.callback;

public interface ItemRangeListener {
    public void onItemRangeChanged(int pos, int size);
    public void onItemRangeRemoved(int pos, int size);
}
