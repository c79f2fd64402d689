/*
 * Holds an admission-chance result: InfoBean for one school and a list of recommended schools that
 * reuses SchoolDetailBean.RecommendSchoolListBean. InfoBean carries text for the enrollment
 * proportion, references, forecast score and score difference, and a rank range. It also holds a
 * ForecastResultBean with a level, title and detail, plus recommended majors as MajorBean. Every
 * numeric-looking value except level is a String.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class TestRateBean {
    public InfoBean info;
    public List<SchoolDetailBean.RecommendSchoolListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public List<SchoolDetailBean.RecommendSchoolListBean> getList() {
        return list;
    }

    public static class InfoBean {
        public String school_name;
        public String image;
        public String enroll_proportion;
        public String major_reference;
        public String forecast_reference;
        /**
         * forecast_score and forecast_score_diff are strings, so they must be parsed before any
         * arithmetic. Any sign in the difference text stays part of the string until then.
         */
        public String forecast_score;
        public String forecast_score_diff;
        /**
         * The rank range is two strings, min and max. The class does not check that either one
         * parses as a number or that min is at most max.
         */
        public String forecast_school_rank_min;
        public String forecast_school_rank_max;
        public List<String> tag;
        public ForecastResultBean forecast_result;
        public List<MajorBean> recommend_major;

        public String getSchool_name() {
            return school_name;
        }

        public String getImage() {
            return image;
        }

        public String getEnroll_proportion() {
            return enroll_proportion;
        }

        public String getMajor_reference() {
            return major_reference;
        }

        public String getForecast_reference() {
            return forecast_reference;
        }

        public String getForecast_score() {
            return forecast_score;
        }

        public String getForecast_score_diff() {
            return forecast_score_diff;
        }

        public String getForecast_school_rank_min() {
            return forecast_school_rank_min;
        }

        public String getForecast_school_rank_max() {
            return forecast_school_rank_max;
        }

        public List<String> getTag() {
            return tag;
        }

        public ForecastResultBean getForecast_result() {
            return forecast_result;
        }

        public List<MajorBean> getRecommend_major() {
            return recommend_major;
        }

        public static class ForecastResultBean {
            /**
             * level is the only int in the forecast, and the class gives no meaning to its values.
             */
            public int level;
            public String title;
            public String detail;

            public int getLevel() {
                return level;
            }

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
