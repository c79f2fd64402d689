/*
 * Groups three sections (application, counterattack and major), each pairing a tag string with a
 * list of TeacherBean entries. The three nested types have identical fields and accessors but are
 * separate classes, so a value of one cannot be assigned where another is expected. Every
 * reference starts null until its setter runs, and the lists are stored and returned as given.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class ConsultListBean {

    /**
     * Any of the three sections may be null if it was never set, so a chain such as
     * getApplication().getList() needs a null check at each level.
     */
    public ApplicationBean application;
    public CounterattackBean counterattack;
    public MajorBean major;

    public ApplicationBean getApplication() {
        return application;
    }

    public CounterattackBean getCounterattack() {
        return counterattack;
    }

    public MajorBean getMajor() {
        return major;
    }

    public void setApplication(ApplicationBean application) {
        this.application = application;
    }

    public void setCounterattack(CounterattackBean counterattack) {
        this.counterattack = counterattack;
    }

    public void setMajor(MajorBean major) {
        this.major = major;
    }

    /**
     * The list is returned by reference, so a caller who edits the returned list edits this
     * section.
     */
    public static class ApplicationBean {
        public String tag;
        public List<TeacherBean> list;

        public List<TeacherBean> getList() {
            return list;
        }

        public String getTag() {
            return tag;
        }

        public void setList(List<TeacherBean> list) {
            this.list = list;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    public static class CounterattackBean {
        public String tag;
        public List<TeacherBean> list;

        public List<TeacherBean> getList() {
            return list;
        }

        public String getTag() {
            return tag;
        }

        public void setList(List<TeacherBean> list) {
            this.list = list;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    public static class MajorBean {
        public String tag;
        public List<TeacherBean> list;

        public List<TeacherBean> getList() {
            return list;
        }

        public String getTag() {
            return tag;
        }

        public void setList(List<TeacherBean> list) {
            this.list = list;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
