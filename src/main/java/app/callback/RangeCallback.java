package app.callback;

/**
 * Removal of a child row: the position of the parent item and of the child inside it.
 */
public interface RangeCallback {
    /**
     * parentPosition picks the item; childPosition counts only among that item's children.
     */
    void onRange(int parentPosition, int childPosition);
}
