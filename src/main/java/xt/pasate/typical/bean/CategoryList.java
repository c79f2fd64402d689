/*
 * A list of categories, each with a numeric id and a name; getList returns the stored list itself
 * rather than a copy.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class CategoryList {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
