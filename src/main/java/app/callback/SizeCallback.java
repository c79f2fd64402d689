package app.callback;

/**
 * Action on a child row: the position of the parent item and of the child inside it.
 */
public interface SizeCallback {
    /**
     * parentPosition picks the item; childPosition counts only among that item's children.
     */
    void onSize(int parentPosition, int childPosition);
}
