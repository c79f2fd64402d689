/*
 * A major's name with an InfoBean of its type, level name and school system, all text read through
 * getters; info stays null when not assigned, so reading its fields needs a check first.
 */
package xt.pasate.typical.bean;

public class MajorClassifyBean {
    public String major_name;
    public InfoBean info;

    public String getMajor_name() {
        return major_name;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        public String type;
        public String level_name1;
        public String school_system;

        public String getType() {
            return type;
        }

        public String getLevel_name1() {
            return level_name1;
        }

        public String getSchool_system() {
            return school_system;
        }
    }
}
