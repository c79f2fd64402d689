package xt.pasate.typical.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A school level option of the filter (schoolLevel), also the row of table SCHOOL_LEVEL_BEAN
 * that keeps the chosen ones. The selected flag is one field read as getIsSelect (DAO) and
 * isSelect (screens). Equality ignores the row id and the flag, so a stored row matches the same
 * option from the server.
 */
public class SchoolLevelBean implements Serializable {
    /**
     * id is a boxed Long, so it may be null. It takes no part in equals or hashCode.
     */
    public Long id;
    public String name;
    public boolean isSelect;

    public SchoolLevelBean() {
    }

    public SchoolLevelBean(Long id, String name, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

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

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Writes the same field as setIsSelect, so either name may be used.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SchoolLevelBean that = (SchoolLevelBean) o;
        // Only name decides equality, so options with the same name but a different id or flag are
        // equal. A null name equals only another null name. getClass keeps a subclass from
        // equalling this class.
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Must hash exactly the fields equals compares. Otherwise HashSet and contains lookups
        // stop matching.
        return Objects.hash(name);
    }
}
