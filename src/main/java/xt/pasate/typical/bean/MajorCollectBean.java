/*
 * One saved major with its id, name and tag, all kept as text.
 */
package xt.pasate.typical.bean;

public class MajorCollectBean {
    public String major_id;
    public String major_name;
    public String tag;

    public String getMajor_id() {
        return major_id;
    }

    public String getMajor_name() {
        return major_name;
    }

    public String getTag() {
        return tag;
    }
}
