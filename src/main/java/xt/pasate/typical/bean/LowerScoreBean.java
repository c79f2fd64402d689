/*
 * Holds one school summary (id, name, type, education type, province, image, rank and a list of
 * tag strings), stored and returned unchanged by its accessors. It implements Serializable, so an
 * instance can be passed whole through Java serialization.
 */
package xt.pasate.typical.bean;

import java.io.Serializable;
import java.util.List;

public class LowerScoreBean implements Serializable {
    public String education_type;
    public int id;
    public String image;
    public String province;
    /**
     * rank is a String here, so comparing two schools by rank as text puts "100" before "20";
     * parse it first to get a numeric order.
     */
    public String rank;
    public String school_name;
    public String school_type;
    /**
     * Stays null until setTag runs, and the same list instance is returned.
     */
    public List<String> tag;

    public String getEducation_type() {
        return education_type;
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

    public String getRank() {
        return rank;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSchool_type() {
        return school_type;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setEducation_type(String education_type) {
        this.education_type = education_type;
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

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSchool_type(String school_type) {
        this.school_type = school_type;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
