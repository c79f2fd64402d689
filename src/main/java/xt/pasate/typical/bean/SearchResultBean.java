/*
 * Holds one search response as two independent lists, schools and majors, either of which may be
 * null or empty. SchoolListBean keeps both name and school_name, a text education_type and a
 * boolean chicken flag. MajorListBean holds an id, a name and a type string.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class SearchResultBean {
    public List<SchoolListBean> school_list;
    public List<MajorListBean> major_list;

    public List<SchoolListBean> getSchool_list() {
        return school_list;
    }

    public List<MajorListBean> getMajor_list() {
        return major_list;
    }

    public static class SchoolListBean {
        public String id;
        public String name;
        public String school_name;
        public String image;
        /**
         * Here education_type is text, while RankSchoolBean keeps a field of the same name as an
         * int. The two can't be compared without conversion.
         */
        public String education_type;
        public boolean chicken;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getImage() {
            return image;
        }

        public String getEducation_type() {
            return education_type;
        }

        public boolean isChicken() {
            return chicken;
        }
    }

    public static class MajorListBean {
        public String id;
        public String name;
        public String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
