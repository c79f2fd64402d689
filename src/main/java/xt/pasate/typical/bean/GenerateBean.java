/*
 * Holds an id, a name and a token string, plus a list of VolunteerSchoolBean.ListBean rows in
 * school_info. All four fields stay null until their setters store the given references.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class GenerateBean {
    /**
     * The id is a String here, while DbVolunteerBean uses a Long id, so moving a value between
     * them needs a conversion.
     */
    public String id;
    public String name;
    public String token;
    public List<VolunteerSchoolBean.ListBean> school_info;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<VolunteerSchoolBean.ListBean> getSchool_info() {
        return school_info;
    }

    public String getToken() {
        return token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchool_info(List<VolunteerSchoolBean.ListBean> school_info) {
        this.school_info = school_info;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
