/*
 * Groups child major names under a parent major_name with a select flag. There is an isSelect
 * getter but no setter, so the flag changes only through the public field.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class SpecialtyBean {
    public String major_name;
    public boolean select;
    public List<ListsBean> lists;

    public String getMajor_name() {
        return major_name;
    }

    public boolean isSelect() {
        return select;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        public String major_name;

        public String getMajor_name() {
            return major_name;
        }
    }
}
