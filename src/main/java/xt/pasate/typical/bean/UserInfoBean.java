/*
 * Holds one user's profile as Gson maps it from a JSON object. Each public field takes the value
 * of the key with the same snake_case name, and a missing key leaves the Java default: null, 0,
 * false or 0.0. ProvinceLineActivity reads it after its getUserInfo request, and the getters only
 * return the fields.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class UserInfoBean {
    public String id;
    public String mobile;
    /**
     * ProvinceLineActivity uses this id together with province_name: when the name is non-empty it
     * shows the name and requests score lines for this id, otherwise it falls back to its first
     * province.
     */
    public int province_id;
    public String province_name;
    public String score;
    public String rank;
    public List<Integer> subject_list;
    public String subject_text;
    public String subject_text_abbreviation;
    public int remaining_times;
    public String application_count;
    public boolean vip;
    public VipInfoBean vipInfo;
    public long vip_valid_period;
    public double coupon_amount;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getScore() {
        return score;
    }

    public String getRank() {
        return rank;
    }

    public List<Integer> getSubject_list() {
        return subject_list;
    }

    public String getSubject_text() {
        return subject_text;
    }

    public String getSubject_text_abbreviation() {
        return subject_text_abbreviation;
    }

    public int getRemaining_times() {
        return remaining_times;
    }

    public String getApplication_count() {
        return application_count;
    }

    public boolean isVip() {
        return vip;
    }

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    public long getVip_valid_period() {
        return vip_valid_period;
    }

    public double getCoupon_amount() {
        return coupon_amount;
    }

    /**
     * Mapped from the nested vipInfo object; the vipInfo field stays null when that key is absent.
     */
    public static class VipInfoBean {
        public int level;

        public int getLevel() {
            return level;
        }
    }
}
