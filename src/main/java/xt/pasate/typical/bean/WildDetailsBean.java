/*
 * Holds a school's name and description plus similar schools, which reuse
 * SearchResultBean.SchoolListBean and so share that type with search results.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class WildDetailsBean {
    public String school_name;
    public String description;
    public List<SearchResultBean.SchoolListBean> similar_school_list;

    public String getSchool_name() {
        return school_name;
    }

    public String getDescription() {
        return description;
    }

    public List<SearchResultBean.SchoolListBean> getSimilar_school_list() {
        return similar_school_list;
    }
}
