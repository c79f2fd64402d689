/*
 * Holds one school's profile in InfoBean and a list of per-year score rows in ListBean, under a
 * Serializable outer holder. InfoBean carries identity, location, contact and descriptive text,
 * plus a list of summary labels. Each ListBean row carries batch, subject type, year and several
 * score values. All data passes through setters into public fields and back out unchanged, with no
 * checking, sorting or computation linking info to list.
 */
package xt.pasate.typical.bean;

import java.io.Serializable;
import java.util.List;

public class LowerDetailsBean implements Serializable {

    public InfoBean info;
    /**
     * Rows keep the order of the list passed to setList. This class neither sorts nor deduplicates
     * them, so two rows for the same year both stay.
     */
    public List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * InfoBean is marked Serializable, so Java serialization of an outer instance with a non-null
     * info also covers it.
     */
    public static class InfoBean implements Serializable {
        public String description;
        public String education_type;
        /**
         * This int sits beside the text education_type. The class does not keep the two in step,
         * so setting one leaves the other unchanged.
         */
        public int education_type_id;
        public int id;
        public String image;
        public String province;
        /**
         * rank is an int here but a String in LowerScoreBean and ComparisonDetailsBean.ListBean.
         * Copying between them therefore needs Integer.parseInt or String.valueOf, and parseInt
         * throws NumberFormatException on non-numeric text.
         */
        public int rank;
        public String recommended_major;
        public String school_name;
        public String school_type;
        /**
         * Stays null until set, and the list is returned by reference, so adding a label through
         * getSummary_label changes this object.
         */
        public List<String> summary_label;
        public String tel;
        public String website;

        public String getDescription() {
            return description;
        }

        public String getEducation_type() {
            return education_type;
        }

        public int getEducation_type_id() {
            return education_type_id;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getProvince() {
            return province;
        }

        public int getRank() {
            return rank;
        }

        public String getRecommended_major() {
            return recommended_major;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getSchool_type() {
            return school_type;
        }

        public List<String> getSummary_label() {
            return summary_label;
        }

        public String getTel() {
            return tel;
        }

        public String getWebsite() {
            return website;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEducation_type(String education_type) {
            this.education_type = education_type;
        }

        public void setEducation_type_id(int education_type_id) {
            this.education_type_id = education_type_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRecommended_major(String recommended_major) {
            this.recommended_major = recommended_major;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public void setSchool_type(String school_type) {
            this.school_type = school_type;
        }

        public void setSummary_label(List<String> summary_label) {
            this.summary_label = summary_label;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setWebsite(String website) {
            this.website = website;
        }
    }

    /**
     * Every field is a String, so score_min, score_min_diff and score_plan need parsing before
     * arithmetic. For example, a score_min of "560" and a score_min_diff of "-12" are both stored
     * as text, and no difference is computed here.
     */
    public static class ListBean implements Serializable {
        public String batch;
        public String score_min;
        public String score_min_diff;
        public String score_plan;
        public String subject_type;
        /**
         * The year is text, so string comparison orders "2019" before "2020" as expected, but a
         * row left with a null year throws NullPointerException in compareTo.
         */
        public String year;

        public String getBatch() {
            return batch;
        }

        public String getScore_min() {
            return score_min;
        }

        public String getScore_min_diff() {
            return score_min_diff;
        }

        public String getScore_plan() {
            return score_plan;
        }

        public String getSubject_type() {
            return subject_type;
        }

        public String getYear() {
            return year;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setScore_min(String score_min) {
            this.score_min = score_min;
        }

        public void setScore_min_diff(String score_min_diff) {
            this.score_min_diff = score_min_diff;
        }

        public void setScore_plan(String score_plan) {
            this.score_plan = score_plan;
        }

        public void setSubject_type(String subject_type) {
            this.subject_type = subject_type;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
