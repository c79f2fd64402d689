package app.listener;

/**
 * A click with no arguments.
 */
public interface ClickListener {
    /**
     * No view or position is passed to the listener.
     */
    void onClick();
}
