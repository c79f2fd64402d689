package xt.pasate.typical.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A province of the school filter (cityList), also the row of table CITY_LIST_BEAN that keeps the
 * chosen ones. id is the province id sent to the server. The selected flag is one field read as
 * getIsSelect (DAO) and isSelect (screens). Equality ignores the row id and the flag, so a stored
 * row matches the same province from the server.
 */
public class CityListBean implements Serializable {
    /**
     * The province id from the server, boxed so it can be null. equals ignores it.
     */
    public Long id;
    public String name;
    public String pinyin;
    public boolean isSelect;

    public CityListBean() {
    }

    public CityListBean(Long id, String name, String pinyin, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.isSelect = isSelect;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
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

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Equal on name and pinyin only. Two provinces with different ids but the same name and pinyin
     * count as the same entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityListBean that = (CityListBean) o;
        return Objects.equals(name, that.name) && Objects.equals(pinyin, that.pinyin);
    }

    /**
     * Must use the same fields as equals, or lookups of stored rows in hash collections miss.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, pinyin);
    }
}
