/*
 * Groups schools under one province name, each school with an id and a name held as text.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class ChickenSchoolBean {
    public String province_name;
    public List<ListBean> list;
    /**
     * Starts false and is the only field here with a setter, so it is the one value that changes
     * after the object is filled.
     */
    public boolean select;

    public String getProvince_name() {
        return province_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class ListBean {
        public String school_id;
        public String school_name;

        public String getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }
    }
}
