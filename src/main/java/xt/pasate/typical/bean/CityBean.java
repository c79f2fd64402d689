package xt.pasate.typical.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A hot area or city (misc/getHotAreaList), also the row of table CITY_BEAN that keeps the chosen
 * ones. level 1 is a province. The selected flag is one field read as getIsSelect (DAO) and
 * isSelect (screens). Equality ignores the row id and the flag, so a stored row matches the same
 * area from the server.
 */
public class CityBean implements Serializable {
    /**
     * Boxed Long, so it can be null before the row has an id. equals never reads it.
     */
    public Long id;
    public int area_id;
    public int level;
    public String area_name;
    public boolean isSelect;

    public CityBean() {
    }

    /**
     * Leaves level at 0 and id null. Such a bean equals a server area only if that area also has
     * level 0.
     */
    public CityBean(int area_id, String area_name) {
        this.area_id = area_id;
        this.area_name = area_name;
    }

    public CityBean(Long id, int area_id, int level, String area_name, boolean isSelect) {
        this.id = id;
        this.area_id = area_id;
        this.level = level;
        this.area_name = area_name;
        this.isSelect = isSelect;
    }

    public Long getId() {
        return id;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getLevel() {
        return level;
    }

    public String getArea_name() {
        return area_name;
    }

    /**
     * getIsSelect and isSelect read one field. A rename must keep both names working.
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

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * setIsSelect and setSelect write one field. Either one changes what both getters return.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Compares area_id, level and area_name only. The row id and the selected flag are ignored, so
     * toggling the flag never changes equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityBean cityBean = (CityBean) o;
        return area_id == cityBean.area_id && level == cityBean.level && Objects.equals(area_name, cityBean.area_name);
    }

    /**
     * Hashes the same three fields as equals. Flipping isSelect leaves the hash unchanged, so a
     * bean can be toggled while it sits in a hash set. Adding a field here means adding it to
     * equals too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(area_id, level, area_name);
    }
}
