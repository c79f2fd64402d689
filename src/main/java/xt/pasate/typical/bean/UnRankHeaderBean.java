/*
 * Holds groups of schools, each labeled by two names and a count string. The rows reuse
 * RankSchoolBean.ListBean, so ranked and unranked lists share one school shape. count is a
 * separate text field and is not derived from the list size.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class UnRankHeaderBean {
    public List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        public String name_a;
        public String name_b;
        public String count;
        public List<RankSchoolBean.ListBean> list;

        public String getName_a() {
            return name_a;
        }

        public String getName_b() {
            return name_b;
        }

        public String getCount() {
            return count;
        }

        public List<RankSchoolBean.ListBean> getList() {
            return list;
        }
    }
}
