/*
 * One province with two numeric ids, its name, alias and area name, and a select flag; it is
 * Serializable, and only province_id, province and select have setters.
 */
package xt.pasate.typical.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {
    /**
     * id and province_id are separate fields, so code that passes a province on must pick the one
     * the receiver expects.
     */
    public int id;
    public int province_id;
    public String province;
    public String alias_name;
    public String area_name;
    public boolean select;

    public int getId() {
        return id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince() {
        return province;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
