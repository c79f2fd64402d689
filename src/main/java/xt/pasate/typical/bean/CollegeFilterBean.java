/*
 * Bundles the option lists of a college filter: provinces, school types, agencies, natures and
 * levels. CityListBean and NatureListBean compare by content rather than by row id, so an option
 * in these lists can be matched with equals against a stored choice.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class CollegeFilterBean {
    public List<CityListBean> cityList;
    public List<SchoolTypeListBean> schoolTypeList;
    public List<SchoolAgencyBean> schoolAgencyList;
    public List<NatureListBean> natureList;
    public List<SchoolLevelBean> schoolLevel;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public List<SchoolTypeListBean> getSchoolTypeList() {
        return schoolTypeList;
    }

    public List<SchoolAgencyBean> getSchoolAgencyList() {
        return schoolAgencyList;
    }

    public List<NatureListBean> getNatureList() {
        return natureList;
    }

    public List<SchoolLevelBean> getSchoolLevel() {
        return schoolLevel;
    }
}
