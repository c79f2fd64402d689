package app.callback;

/**
 * A single action with no arguments.
 */
public interface ActionCallback {
    /**
     * No data is passed; the implementer keeps any state it needs.
     */
    void onAction();
}
