/*
 * Wraps a data list of entries, each pairing an application_id with an information string, as Gson
 * maps them from JSON; the getters only return the fields.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class VolunteerDetailsBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String application_id;
        public String information;

        public String getApplication_id() {
            return application_id;
        }

        public String getInformation() {
            return information;
        }
    }
}
