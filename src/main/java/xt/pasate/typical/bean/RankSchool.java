/*
 * Holds a list of schools together with the filter option lists shown beside it: provinces, school
 * levels, degree levels, agencies, school types and attribute natures. In SchoolListBean,
 * DegreeLevelBean and AttribNatureBean only the flags have setters, so those flags are the state
 * that changes after filling; everything else is read through getters. CityListBean equality
 * ignores row id and flag, so a province here can be matched against a stored one.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class RankSchool {
    public List<SchoolListBean> schoolList;
    public List<CityListBean> cityList;
    public List<SchoolLevelBean> schoolLevel;
    public List<DegreeLevelBean> degreeLevel;
    public List<SchoolAgencyBean> schoolAgency;
    public List<SchoolTypeListBean> schoolTypeList;
    public List<AttribNatureBean> attribNature;

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public List<SchoolLevelBean> getSchoolLevel() {
        return schoolLevel;
    }

    public List<DegreeLevelBean> getDegreeLevel() {
        return degreeLevel;
    }

    public List<SchoolAgencyBean> getSchoolAgency() {
        return schoolAgency;
    }

    public List<SchoolTypeListBean> getSchoolTypeList() {
        return schoolTypeList;
    }

    public List<AttribNatureBean> getAttribNature() {
        return attribNature;
    }

    /**
     * Carries four name fields, name, name_cn, school and school_name, each set independently,
     * with no getter that combines them.
     */
    public static class SchoolListBean {
        public String id;
        public String name;
        public String name_cn;
        public String school;
        public String school_name;
        public String image;
        public String province;
        public String batch;
        /**
         * Held as text, so using it as a number needs parsing first.
         */
        public String enrollProportion;
        public List<String> tag;
        public List<String> summary_label;
        /**
         * add and check are separate flags with their own setters and both start false; setting
         * one leaves the other unchanged.
         */
        public boolean add;
        public boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getSchool() {
            return school;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getImage() {
            return image;
        }

        public String getProvince() {
            return province;
        }

        public String getBatch() {
            return batch;
        }

        public String getEnrollProportion() {
            return enrollProportion;
        }

        public List<String> getTag() {
            return tag;
        }

        public List<String> getSummary_label() {
            return summary_label;
        }

        public boolean isAdd() {
            return add;
        }

        public boolean isCheck() {
            return check;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * Same shape as AttribNatureBean: an id, a name and a select flag that starts false.
     */
    public static class DegreeLevelBean {
        public int id;
        public String name;
        public boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Its select flag is the only field with a setter and is kept on each entry, so choosing one
     * option does not clear the others.
     */
    public static class AttribNatureBean {
        public int id;
        public String name;
        public boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
