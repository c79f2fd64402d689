/*
 * Mirrors one school's detail record. Header text fields sit beside lists of enrollment plan rows,
 * key/value research and teaching facts, recommended schools and score-line groups. Score lines
 * nest three levels deep: a ShiftLineBean groups ListBeanX series, and each series holds per-year
 * ListBean rows of minimum score and enrollment. ShiftLineBean is the only level with a mutable
 * select flag. TestRateBean reuses RecommendSchoolListBean for its own list.
 */
package xt.pasate.typical.bean;

import java.util.List;

/**
 * School detail (school/getSchoolInfo "school_info"). world_rank_info is an object of ranking name to
 * rank; SchoolDetailsActivity reads it from the raw JSON.
 */
public class SchoolDetailBean {
    public String id;
    public String school_name;
    public String image;
    public String description;
    public String website;
    public String tel;
    /**
     * The year is held as a String, not a number, so it is compared as text unless parsed.
     */
    public String enroll_plan_list_year;
    public String user_info_province_name;
    /**
     * This is a raw int with no enum or range check, and the class gives no meaning to particular
     * values.
     */
    public int collection_status;
    public List<String> summary_label;
    public List<String> recommended_major;
    public List<EnrollPlanList> enroll_plan_list;
    public List<ResearchTeachingInfo> research_teaching_info;
    /**
     * Unlike the other fields, this name is camel case. A mapper that matches keys to field names
     * needs a key spelled exactly this way to fill it.
     */
    public List<RecommendSchoolListBean> recommendSchoolList;
    public List<ShiftLineBean> shift_line;
    /**
     * Typed as Object so any JSON shape fits. The getter returns it uncast, so the caller must
     * check its runtime type before using it.
     */
    public Object world_rank_info;

    public String getId() {
        return id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsite() {
        return website;
    }

    public String getTel() {
        return tel;
    }

    public String getEnroll_plan_list_year() {
        return enroll_plan_list_year;
    }

    public String getUser_info_province_name() {
        return user_info_province_name;
    }

    public int getCollection_status() {
        return collection_status;
    }

    public List<String> getSummary_label() {
        return summary_label;
    }

    public List<String> getRecommended_major() {
        return recommended_major;
    }

    public List<EnrollPlanList> getEnroll_plan_list() {
        return enroll_plan_list;
    }

    public List<ResearchTeachingInfo> getResearch_teaching_info() {
        return research_teaching_info;
    }

    public List<RecommendSchoolListBean> getRecommendSchoolList() {
        return recommendSchoolList;
    }

    public List<ShiftLineBean> getShift_line() {
        return shift_line;
    }

    public Object getWorld_rank_info() {
        return world_rank_info;
    }

    /**
     * One plan row. tuition and plan_num are strings that hold whatever text the source gives, so
     * they need parsing before arithmetic.
     */
    public static class EnrollPlanList {
        public String major_name;
        public String major_demand;
        public String tuition;
        public String plan_num;

        public String getMajor_name() {
            return major_name;
        }

        public String getMajor_demand() {
            return major_demand;
        }

        public String getTuition() {
            return tuition;
        }

        public String getPlan_num() {
            return plan_num;
        }
    }

    /**
     * Each fact is a k/v pair of strings. A list of these pairs keeps its order, which a map would
     * not guarantee.
     */
    public static class ResearchTeachingInfo {
        public String k;
        public String v;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }
    }

    /**
     * Holds both name and school_name, as well as name_cn and school. Each is an optional string,
     * and the getters return whichever ones the source filled, including nulls.
     */
    public static class RecommendSchoolListBean {
        public String id;
        public String name;
        public String name_cn;
        public String school;
        public String school_name;
        public String image;
        public List<String> tag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getSchool() {
            return school;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getImage() {
            return image;
        }

        public List<String> getTag() {
            return tag;
        }
    }

    /**
     * A named group of score lines with a select flag. setSelect marks the group as chosen without
     * touching its nested lists.
     */
    public static class ShiftLineBean {
        public String name;
        public boolean select;
        public List<ListBeanX> list;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * A named series inside the group that holds the per-year rows.
         */
        public static class ListBeanX {
            public String name;
            public List<ListBean> list;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One year's values. score_min and enroll are floats, so a whole number such as 580
             * becomes 580.0 when turned into text and needs formatting for display.
             */
            public static class ListBean {
                public String year;
                public float score_min;
                public float enroll;

                public String getYear() {
                    return year;
                }

                public float getScore_min() {
                    return score_min;
                }

                public float getEnroll() {
                    return enroll;
                }
            }
        }
    }
}
