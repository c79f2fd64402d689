package xt.pasate.typical.bean;

import java.io.Serializable;

/**
 * A specialist label offered in the label filter, with its selected flag.
 */
public class SpecialistLabelBean implements Serializable {
    public String label;
    public boolean select;

    /**
     * The label has no setter, so it is fixed once built. select starts false.
     */
    public SpecialistLabelBean(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
