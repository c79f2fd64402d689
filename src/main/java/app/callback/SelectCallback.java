package app.callback;

/**
 * Implemented by the host of the main tabs; a fragment asks it to switch to tab index.
 */
public interface SelectCallback {
    /**
     * index is a tab position in the host, not a view id.
     */
    void onSelect(int index);
}
