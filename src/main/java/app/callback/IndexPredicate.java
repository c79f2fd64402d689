package app.callback;

/**
 * Asked before the tab at index opens; returning false keeps it closed.
 */
public interface IndexPredicate {
    /**
     * Runs before the switch; false leaves the current tab selected.
     */
    boolean test(int index);
}
