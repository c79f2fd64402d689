package app.callback;

/**
 * Click on a child row: the position of the parent item and of the child inside it.
 */
public interface PairCallback {
    /**
     * parentPosition picks the item; childPosition counts only among that item's children.
     */
    void onPair(int parentPosition, int childPosition);
}
