package app.callback;

/**
 * Told which page (index) a selection changed on.
 */
public interface IndexCallback {
    /**
     * index is whatever the caller was built with, e.g. a page index.
     */
    void onIndex(int index);
}
