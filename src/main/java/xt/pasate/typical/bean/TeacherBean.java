/*
 * Describes one consulting teacher with ids, a name, an avatar, a description and counters. fee,
 * likes and consultation_count are strings, while is_serving and remain_times are ints. The class
 * is Serializable, so an instance can be written whole through Java serialization.
 */
package xt.pasate.typical.bean;

import java.io.Serializable;

public class TeacherBean implements Serializable {
    public String consultation_id;
    public String product_id;
    public String name;
    public String avatar;
    public String description;
    public String fee;
    public String likes;
    public String consultation_count;
    /**
     * is_serving is an int flag, not a boolean, and the class does not limit it to 0 or 1.
     */
    public int is_serving;
    public int remain_times;

    public String getConsultation_id() {
        return consultation_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public String getFee() {
        return fee;
    }

    public String getLikes() {
        return likes;
    }

    public String getConsultation_count() {
        return consultation_count;
    }

    public int getIs_serving() {
        return is_serving;
    }

    public int getRemain_times() {
        return remain_times;
    }
}
