/*
 * Pairs a Long id with a list of VolunteerSchoolBean.ListBean rows. The two-argument constructor
 * stores both references as given, and the no-argument one leaves both null for the setters to
 * fill in later.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class DbVolunteerBean {
    public Long id;
    public List<VolunteerSchoolBean.ListBean> list;
public DbVolunteerBean(){}
    public DbVolunteerBean(Long id, List<VolunteerSchoolBean.ListBean> list) {
        this.id = id;
        this.list = list;
    }

    public Long getId() {
        return id;
    }

    public List<VolunteerSchoolBean.ListBean> getList() {
        return list;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setList(List<VolunteerSchoolBean.ListBean> list) {
        this.list = list;
    }
}
