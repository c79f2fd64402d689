/*
 * Carries one specialist application record: a numeric status, contact and profile text, a
 * province name with integer province ids, and a reply string. tag is a single String here, unlike
 * the tag lists in SpecialistBean, so any split into labels happens outside this class.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class SpecialistVerifyBean {
    public int status;
    public String name;
    public String mobile;
    public String avatar;
    public String introduce;
    public String content;
    public String province;
    public String tag;
    public String reply;
    public List<Integer> province_ids;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getContent() {
        return content;
    }

    public String getProvince() {
        return province;
    }

    public String getTag() {
        return tag;
    }

    public String getReply() {
        return reply;
    }

    public List<Integer> getProvince_ids() {
        return province_ids;
    }
}
