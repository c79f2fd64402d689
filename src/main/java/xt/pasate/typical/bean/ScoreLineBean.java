/*
 * Describes score lines as a four-level tree. Each data entry is a named group of ListBeanXX
 * sub-groups, and each sub-group holds ListBeanX series with a color_index. Each series holds
 * ListBean rows of batch and score strings. Reading a score means walking data, list, list and
 * list in turn, and any list left unset is null.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class ScoreLineBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public List<ListBeanXX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        public static class ListBeanXX {
            public String name;
            public List<ListBeanX> list;

            public String getName() {
                return name;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {
                /**
                 * color_index is an int with no bounds check here, so any table it indexes must
                 * handle values outside its range.
                 */
                public int color_index;
                public List<ListBean> list;

                public int getColor_index() {
                    return color_index;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {
                    public String batch;
                    /**
                     * score is a String, so numeric comparison needs parsing first.
                     */
                    public String score;

                    public String getBatch() {
                        return batch;
                    }

                    public String getScore() {
                        return score;
                    }
                }
            }
        }
    }
}
