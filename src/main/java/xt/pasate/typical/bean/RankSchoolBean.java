/*
 * Holds a list of ranked schools tagged with one integer education_type. Each ListBean carries a
 * school's id, name, image, integer rank, content text and summary labels. UnRankHeaderBean reuses
 * ListBean for its own rows. Fields are public and read through getters, with no setters or
 * checks.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class RankSchoolBean {
    public int education_type;
    public List<ListBean> list;

    public int getEducation_type() {
        return education_type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String id;
        public String school_name;
        public String image;
        public int rank;
        public String content;
        public List<String> summary_label;

        public String getId() {
            return id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getImage() {
            return image;
        }

        public int getRank() {
            return rank;
        }

        public String getContent() {
            return content;
        }

        public List<String> getSummary_label() {
            return summary_label;
        }
    }
}
