package app.listener;

/**
 * Told the drag state of an item of an image grid while it is dragged.
 */
public interface ToggleListener {
    /**
     * The two states arrive through separate calls.
     */
    void setSelected(boolean isSelected);

    void setExpanded(boolean isExpanded);
}
