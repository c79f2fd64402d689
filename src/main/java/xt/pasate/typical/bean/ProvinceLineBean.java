/*
 * One year's score lines, each item with a type, batch and score held as text.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class ProvinceLineBean {
    public String year;
    public List<ItemBean> item;

    public String getYear() {
        return year;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        public String type;
        public String batch;
        /**
         * Held as text, so comparing it with a user's score needs parsing first.
         */
        public String score;

        public String getType() {
            return type;
        }

        public String getBatch() {
            return batch;
        }

        public String getScore() {
            return score;
        }
    }
}
