/*
 * Carries one recruitment plan row: a school and a major, each as an id and a name, plus a batch
 * and a plan count. All six values are strings, so plan_num needs parsing before any arithmetic.
 */
package xt.pasate.typical.bean;

public class RecruitPlanBean {
    public String school_id;
    public String school_name;
    public String major_id;
    public String major;
    public String batch;
    public String plan_num;

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getMajor_id() {
        return major_id;
    }

    public String getMajor() {
        return major;
    }

    public String getBatch() {
        return batch;
    }

    public String getPlan_num() {
        return plan_num;
    }
}
