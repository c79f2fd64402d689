/*
 * Details of one major: names and codes as text, a collection status, lists of courses and
 * positions, employment shares by area and by industry, and similar majors by id and name. Each
 * nested class is a static holder with public fields and getters, so its entries carry no
 * reference back to the major.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class MajorDetailsBean {
    public String name;
    public String degree;
    public String school_system;
    public String type;
    public String level_code3;
    public String describe;
    public String major_type;
    /**
     * An int whose values are not fixed by this class; it holds 0 when never assigned.
     */
    public int collection_status;
    public List<String> offerCourse;
    public List<String> position;
    public List<AreaBean> area;
    public List<IndustryBean> industry;
    public List<SimilarMajorListBean> similar_major_list;

    public String getName() {
        return name;
    }

    public String getDegree() {
        return degree;
    }

    public String getSchool_system() {
        return school_system;
    }

    public String getType() {
        return type;
    }

    public String getLevel_code3() {
        return level_code3;
    }

    public String getDescribe() {
        return describe;
    }

    public String getMajor_type() {
        return major_type;
    }

    public int getCollection_status() {
        return collection_status;
    }

    public List<String> getOfferCourse() {
        return offerCourse;
    }

    public List<String> getPosition() {
        return position;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public List<IndustryBean> getIndustry() {
        return industry;
    }

    public List<SimilarMajorListBean> getSimilar_major_list() {
        return similar_major_list;
    }

    public static class AreaBean {
        public String employment_area;
        /**
         * The area share is a float while IndustryBean's share is an int, so code that treats both
         * alike must convert one of them.
         */
        public float employment_area_proportion;

        public String getEmployment_area() {
            return employment_area;
        }

        public float getEmployment_area_proportion() {
            return employment_area_proportion;
        }
    }

    public static class IndustryBean {
        public String employment_industry;
        /**
         * A whole number, unlike AreaBean's float share; summing or charting both kinds needs a
         * conversion.
         */
        public int employment_industry_proportion;

        public String getEmployment_industry() {
            return employment_industry;
        }

        public int getEmployment_industry_proportion() {
            return employment_industry_proportion;
        }
    }

    /**
     * Holds only an id and a name, so any further detail of a similar major has to come from
     * elsewhere.
     */
    public static class SimilarMajorListBean {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
