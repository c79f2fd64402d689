package xt.pasate.typical.bean;

/**
 * One ranking entry of a school (world_rank_info): the ranking's key and its value.
 */
public class KeyValueBean {
    public String key;
    public String value;

    /**
     * The only way to set both values. No setters exist, though the fields are public.
     */
    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
