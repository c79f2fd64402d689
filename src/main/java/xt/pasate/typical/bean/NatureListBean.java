package xt.pasate.typical.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A school nature option of the filter (natureList), also the row of table NATURE_LIST_BEAN that
 * keeps the chosen ones. value is sent to the server. The selected flag is one field read as
 * getIsSelect (DAO) and isSelect (screens). Equality ignores the row id and the flag, so a stored
 * row matches the same option from the server.
 */
public class NatureListBean implements Serializable {
    /**
     * Boxed Long, so it can be null before the row has an id. equals ignores it.
     */
    public Long id;
    public String name;
    public int value;
    public boolean isSelect;

    public NatureListBean() {
    }

    public NatureListBean(Long id, String name, int value, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.isSelect = isSelect;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Both getters read one flag; getIsSelect is the name the DAO uses.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Equal on value and name. The row id and the selected flag are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NatureListBean that = (NatureListBean) o;
        return value == that.value && Objects.equals(name, that.name);
    }

    /**
     * Hashes the same two fields as equals. Keep the two in step when a field changes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
