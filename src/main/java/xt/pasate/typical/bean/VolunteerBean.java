/*
 * Models a saved volunteer table and its school list, grouped first by admission batch and then by
 * school. Gson fills the public fields, and school_List is the only field with a setter.
 */
package xt.pasate.typical.bean;

import java.util.List;

/**
 * A saved volunteer table. school_info arrives as a JSON string; VolunteerActivity parses it and keeps
 * the result with setSchool_List.
 */
public class VolunteerBean {
    public String id;
    public String name;
    public int score;
    public String created_at;
    /**
     * Raw JSON text of the table; school_List holds its parsed form and stays null until
     * setSchool_List is called.
     */
    public String school_info;
    public List<SchoolInfoBean> school_List;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getSchool_info() {
        return school_info;
    }

    public List<SchoolInfoBean> getSchool_List() {
        return school_List;
    }

    public void setSchool_List(List<SchoolInfoBean> school_List) {
        this.school_List = school_List;
    }

    /**
     * One batch of the table with the schools chosen in it; schools_count is kept as a string, not
     * a number.
     */
    public static class SchoolInfoBean {
        public String batch;
        public String schools_count;
        public List<SchoolsBean> schools;

        public String getBatch() {
            return batch;
        }

        public String getSchools_count() {
            return schools_count;
        }

        public List<SchoolsBean> getSchools() {
            return schools;
        }

        public static class SchoolsBean {
            public String school;
            public String regular_count;

            public String getSchool() {
                return school;
            }

            public String getRegular_count() {
                return regular_count;
            }
        }
    }
}
