/*
 * A page of schools with a total count and, for each school, its id, name, code, image, tag, the
 * user's subject and the majors it enrolls, each with tuition and a subject demand. All single
 * values are text.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class CollegeSchoolBean {
    /**
     * count is text and is not derived from list, so nothing here keeps it equal to list.size().
     */
    public String count;
    public List<ListBean> list;

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String school_id;
        public String school;
        public String zs_code;
        public String image;
        public String tag;
        public String user_subject;
        /**
         * enrollments stays null when it is not assigned, so a loop over it needs a null check
         * first.
         */
        public List<EnrollmentsBean> enrollments;

        public String getSchool_id() {
            return school_id;
        }

        public String getSchool() {
            return school;
        }

        public String getZs_code() {
            return zs_code;
        }

        public String getImage() {
            return image;
        }

        public String getTag() {
            return tag;
        }

        public String getUser_subject() {
            return user_subject;
        }

        public List<EnrollmentsBean> getEnrollments() {
            return enrollments;
        }

        /**
         * Static nested, so an EnrollmentsBean holds no reference back to its school; code that
         * needs the school must keep the ListBean alongside it.
         */
        public static class EnrollmentsBean {
            public String major_id;
            public String major;
            public String tuition;
            public String major_description;
            public String subject_demand;

            public String getMajor_id() {
                return major_id;
            }

            public String getMajor() {
                return major;
            }

            public String getTuition() {
                return tuition;
            }

            public String getMajor_description() {
                return major_description;
            }

            public String getSubject_demand() {
                return subject_demand;
            }
        }
    }
}
