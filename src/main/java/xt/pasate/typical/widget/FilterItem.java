package xt.pasate.typical.widget;

/**
 * One option of a FilterPopup.
 */
public class FilterItem {

    public String name;

    /**
     * The name is the option text exactly as shown.
     */
    public FilterItem(String name) {
        this.name = name;
    }
}
