/*
 * A list of payment options, each with a numeric id and level, a count, a selling price and an
 * original price as text, a coupon price as an int and a shared flag.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class PayInfoBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public int id;
        public int level;
        public String count;
        public String selling_price;
        public String original_price;
        /**
         * An int while the other two prices are text, so subtracting it from a price needs that
         * price parsed first.
         */
        public int coupon_price;
        public boolean shared;

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getCount() {
            return count;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public int getCoupon_price() {
            return coupon_price;
        }

        public boolean isShared() {
            return shared;
        }
    }
}
