/*
 * A list of coupons, each with a name, amount and description as text, a numeric status and an end
 * time held as a long.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class CouponsBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String name;
        public String amount;
        public String description;
        public int status;
        /**
         * No unit for endtime is set here, so it must be compared with a clock value in the same
         * unit as the data that filled it.
         */
        public long endtime;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public int getStatus() {
            return status;
        }

        public long getEndtime() {
            return endtime;
        }
    }
}
