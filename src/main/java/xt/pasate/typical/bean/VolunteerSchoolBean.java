/*
 * Holds one school-choice result as plain serializable data: a name and type, per-batch rule
 * counts in two parallel shapes (top-level rules and BatchRules), and a list of school or
 * major-group entries, each carrying its own list of enrollment rows. Every field is public and
 * also has a getter and setter, so callers may read or write either way with the same effect.
 * ListBean and EnrollmentsBean mix data with on-screen state flags, and their equals and hashCode
 * rely only on identifier fields, so toggling a flag never changes whether two entries match.
 */
package xt.pasate.typical.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * @descration 选大学实体类
 */
public class VolunteerSchoolBean implements Serializable {


    public String name;
    /**
     * Element type is the outer RulesBean, not BatchRules.RulesBean, even though both carry the
     * same three fields.
     */
    public List<RulesBean> rules;
    public String type;
    public List<ListBean> list;
    /**
     * Stays null until set; nothing here supplies a default, so readers must check before use.
     */
    public BatchRules batch_rules;

    public BatchRules getBatch_rules() {
        // Returns the held reference itself, so changes made through the result are seen by this
        // bean.
        return batch_rules;
    }

    public void setBatch_rules(BatchRules batch_rules) {
        this.batch_rules = batch_rules;
    }

    /**
     * Serializable, like the outer bean and its other nested types, so Java serialization of
     * a VolunteerSchoolBean succeeds whether or not batch_rules is null.
     */
    public static class BatchRules implements Serializable {
        /**
         * The three counts are independent ints that default to 0 when unset; nothing here ties
         * batch_all_count to the first and second counts.
         */
        public int batch_all_count;
        public int batch_first_count;
        public int batch_second_count;
        /**
         * Uses the nested BatchRules.RulesBean type, so a list from the outer rules field cannot
         * be passed to setRules here.
         */
        public List<RulesBean> rules;

        public int getBatch_all_count() {
            return batch_all_count;
        }

        public int getBatch_first_count() {
            return batch_first_count;
        }

        public int getBatch_second_count() {
            return batch_second_count;
        }

        public List<RulesBean> getRules() {
            // Returns the live list or null; no copy is made.
            return rules;
        }

        public void setBatch_all_count(int batch_all_count) {
            this.batch_all_count = batch_all_count;
        }

        public void setBatch_first_count(int batch_first_count) {
            this.batch_first_count = batch_first_count;
        }

        public void setBatch_second_count(int batch_second_count) {
            this.batch_second_count = batch_second_count;
        }

        public void setRules(List<RulesBean> rules) {
            this.rules = rules;
        }

        /**
         * Same fields as the outer RulesBean, but a distinct type; values
         * cannot be assigned between the two without copying field by field.
         */
        public static class RulesBean implements Serializable {

            public String batch;
            /**
             * Plain ints, so an absent value and a real zero both read as 0.
             */
            public int regular_count;
            public int regular_major_count;

            public String getBatch() {
                return batch;
            }

            public int getRegular_count() {
                return regular_count;
            }

            public int getRegular_major_count() {
                return regular_major_count;
            }

            public void setBatch(String batch) {
                this.batch = batch;
            }

            public void setRegular_count(int regular_count) {
                this.regular_count = regular_count;
            }

            public void setRegular_major_count(int regular_major_count) {
                this.regular_major_count = regular_major_count;
            }
        }
    }

    public String getName() {
        return name;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    public String getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Element type of the top-level rules list; field-for-field the same as BatchRules.RulesBean
     * but unrelated to it by type.
     */
    public static class RulesBean implements Serializable {

        public String batch;
        /**
         * Defaults to 0 when never assigned, the same as a count that really is zero.
         */
        public int regular_count;
        public int regular_major_count;

        public String getBatch() {
            return batch;
        }

        public int getRegular_count() {
            return regular_count;
        }

        public int getRegular_major_count() {
            return regular_major_count;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setRegular_count(int regular_count) {
            this.regular_count = regular_count;
        }

        public void setRegular_major_count(int regular_major_count) {
            this.regular_major_count = regular_major_count;
        }
    }

    /**
     * One entry of the result list. It carries server data, view state (open, refresh, isCheck,
     * enrollSelectNu, childNode) and its own enrollment rows.
     */
    public static class ListBean implements Serializable {

        /**
         * These three view flags start false and take no part in equals or hashCode, so flipping
         * them leaves set or map membership unchanged.
         */
        public boolean open;
        public boolean refresh;
        public boolean isCheck;
        /**
         * First of the identity fields checked in equals and hashCode; 0 when unset.
         */
        public int school_id;
        public String major_group_code;
        public String school;
        public String image;
        public String tag;
        public String batch;
        /**
         * Count, score, percent and year values are kept as Strings, so any arithmetic or ordering
         * on them needs parsing first, and null is possible.
         */
        public String enrollment_count;
        public String enrollment_plan_num;
        public String score_min;
        public String user_subject;
        public String percent;
        public String percent_description;
        public String enrollment_year;
        public String score_year;
        /**
         * Int flag, separate from is_obedience further down; neither is used in equality.
         */
        public int can_obedience;
        public String doctor;

        public String getDoctor() {
            return doctor;
        }

        public void setDoctor(String doctor) {
            this.doctor = doctor;
        }

        /**
         * Reads master, which is declared just below; declaration order does not matter for
         * instance methods.
         */
        public String getMaster() {
            return master;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public String master;


        /**
         * Rows for this entry. Their own equals uses id and major only, so two rows with those
         * values equal count as duplicates in list comparisons.
         */
        public List<EnrollmentsBean> enrollments;
        /**
         * The element type BaseNode is stored and returned as given; it is not part of equals or
         * hashCode.
         */
        public List<BaseNode> childNode;
        /**
         * Int defaulting to 0; excluded from equality and hashing.
         */
        public int enrollSelectNu;
        public String type;

        /**
         * Requires the exact ListBean class, so an instance of a subclass is never equal. Five
         * fields are compared; Objects.equals counts two nulls as a match. For example, two
         * entries with school_id 12, major_group_code "A1", batch null on both, and matching
         * major_id and major_code are equal even if their school names differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || ListBean.class != o.getClass()) return false;
            ListBean listBean = (ListBean) o;
            // major_code is compared here but left out of hashCode below. That stays consistent,
            // because equal objects still agree on the four hashed fields.
            return school_id == listBean.school_id && Objects.equals(major_group_code, listBean.major_group_code) && Objects.equals(batch, listBean.batch) && Objects.equals(major_id, listBean.major_id) && Objects.equals(major_code, listBean.major_code);
        }

        @Override
        public int hashCode() {
            // Hashes four of the five equality fields. Entries that differ only in major_code land
            // in the same bucket but are told apart by equals. Changing any of these fields while
            // the entry sits in a hash-based collection leaves it filed under its old hash.
            return Objects.hash(school_id, major_group_code, batch, major_id);
        }


        @Override
        public String toString() {
            // Leaves out doctor, master, major_code, zs_code, batch_tier, employment_rate and
            // salary, so log output never shows them. EnrollmentsBean has no toString override, so
            // its rows print in Object's default class@hash form.
            return "ListBean{" +
                    "open=" + open +
                    ", refresh=" + refresh +
                    ", isCheck=" + isCheck +
                    ", school_id=" + school_id +
                    ", major_group_code='" + major_group_code + '\'' +
                    ", school='" + school + '\'' +
                    ", image='" + image + '\'' +
                    ", tag='" + tag + '\'' +
                    ", batch='" + batch + '\'' +
                    ", enrollment_count='" + enrollment_count + '\'' +
                    ", enrollment_plan_num='" + enrollment_plan_num + '\'' +
                    ", score_min='" + score_min + '\'' +
                    ", user_subject='" + user_subject + '\'' +
                    ", percent='" + percent + '\'' +
                    ", percent_description='" + percent_description + '\'' +
                    ", enrollment_year='" + enrollment_year + '\'' +
                    ", score_year='" + score_year + '\'' +
                    ", can_obedience=" + can_obedience +
                    ", enrollments=" + enrollments +
                    ", childNode=" + childNode +
                    ", enrollSelectNu=" + enrollSelectNu +
                    ", type='" + type + '\'' +
                    ", is_obedience=" + is_obedience +
                    ", major_id='" + major_id + '\'' +
                    '}';
        }

        /**
         * Appears in toString but not in equals or hashCode.
         */
        public int is_obedience;// 【关注服从调剂】
        /**
         * Takes part in both equals and hashCode, unlike major_code.
         */
        public String major_id; // 专业ID

        public String getMajor_code() {
            return major_code;
        }

        public void setMajor_code(String major_code) {
            this.major_code = major_code;
        }

        /**
         * 专业代码
         */
        public String major_code;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * zs_code takes no part in equality, hashing or toString.
         */
        public String getZs_code() {
            return zs_code;
        }

        public void setZs_code(String zs_code) {
            this.zs_code = zs_code;
        }

        /**
         * 招生代码
         */
        public String zs_code;

        public int getIs_obedience() {
            return is_obedience;
        }

        public void setIs_obedience(int is_obedience) {
            this.is_obedience = is_obedience;
        }

        public String getMajor_id() {
            return major_id;
        }

        public void setMajor_id(String major_id) {
            this.major_id = major_id;
        }

        public List<BaseNode> getChildNode() {
            return childNode;
        }

        public void setChildNode(List<BaseNode> childNode) {
            this.childNode = childNode;
        }

        public int getEnrollSelectNu() {
            return enrollSelectNu;
        }

        public void setEnrollSelectNu(int enrollSelectNu) {
            this.enrollSelectNu = enrollSelectNu;
        }

        /**
         * Under JavaBeans naming, this boolean getter and setCheck describe a property named
         * check, not isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            // No this. prefix is needed here because the parameter is named check, not isCheck.
            isCheck = check;
        }

        public boolean isOpen() {
            return open;
        }

        public boolean isRefresh() {
            return refresh;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }

        public int getSchool_id() {
            return school_id;
        }

        public String getMajor_group_code() {
            return major_group_code;
        }

        public String getSchool() {
            return school;
        }

        public String getImage() {
            return image;
        }

        public String getTag() {
            return tag;
        }

        public String getBatch() {
            return batch;
        }

        public String getEnrollment_count() {
            return enrollment_count;
        }

        public String getEnrollment_plan_num() {
            return enrollment_plan_num;
        }

        public String getScore_min() {
            return score_min;
        }

        public String getUser_subject() {
            return user_subject;
        }

        public String getPercent() {
            return percent;
        }

        public String getPercent_description() {
            return percent_description;
        }

        public String getEnrollment_year() {
            return enrollment_year;
        }

        public String getScore_year() {
            return score_year;
        }


        public List<EnrollmentsBean> getEnrollments() {
            return enrollments;
        }

        /**
         * school_id is a hashed identity field, so changing it on an entry already stored in a
         * HashSet or HashMap key makes that entry hard to find.
         */
        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        /**
         * Also a hashed identity field; the same caution as for setSchool_id applies.
         */
        public void setMajor_group_code(String major_group_code) {
            this.major_group_code = major_group_code;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * batch is the third hashed identity field of ListBean.
         */
        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setEnrollment_count(String enrollment_count) {
            this.enrollment_count = enrollment_count;
        }

        public void setEnrollment_plan_num(String enrollment_plan_num) {
            this.enrollment_plan_num = enrollment_plan_num;
        }

        public void setScore_min(String score_min) {
            this.score_min = score_min;
        }

        public void setUser_subject(String user_subject) {
            this.user_subject = user_subject;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setPercent_description(String percent_description) {
            this.percent_description = percent_description;
        }

        public void setEnrollment_year(String enrollment_year) {
            this.enrollment_year = enrollment_year;
        }

        public void setScore_year(String score_year) {
            this.score_year = score_year;
        }

        public void setEnrollments(List<EnrollmentsBean> enrollments) {
            this.enrollments = enrollments;
        }

        public int getCan_obedience() {
            return can_obedience;
        }

        public void setCan_obedience(int can_obedience) {
            this.can_obedience = can_obedience;
        }

        public String getBatch_tier() {
            return batch_tier;
        }

        public void setBatch_tier(String batch_tier) {
            this.batch_tier = batch_tier;
        }

        /**
         * Declared after its accessors; like employment_rate and salary below, it is kept out of
         * toString and equality.
         */
        public String batch_tier;

        public String getEmployment_rate() {
            return employment_rate;
        }

        public void setEmployment_rate(String employment_rate) {
            this.employment_rate = employment_rate;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String employment_rate;
        public String salary;

        /**
         * One enrollment row under a ListBean. Equality rests on id and major alone, while
         * majorCheck and every score, rank and forecast field are ignored.
         */
        public static class EnrollmentsBean implements Serializable {


            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // The exact-class check means a subclass instance never equals an EnrollmentsBean.
                if (o == null || EnrollmentsBean.class != o.getClass()) return false;
                EnrollmentsBean that = (EnrollmentsBean) o;
                return id == that.id && Objects.equals(major, that.major);
            }

            @Override
            public int hashCode() {
                // Hashes exactly the two fields that equals compares, so the two stay consistent.
                return Objects.hash(id, major);
            }

            /**
             * Identity field together with major; 0 when unset.
             */
            public int id;
            /**
             * Selection state for this row; excluded from equals and hashCode, so toggling it
             * keeps the row's identity.
             */
            public boolean majorCheck;

            public boolean isMajorCheck() {
                return majorCheck;
            }

            public void setMajorCheck(boolean majorCheck) {
                this.majorCheck = majorCheck;
            }

            public String getMajor_id() {
                return major_id;
            }

            public void setMajor_id(String major_id) {
                this.major_id = major_id;
            }


            /**
             * Unlike major_id in ListBean, this major_id plays no part in this row's equality.
             */
            public String major_id;
            public String major;
            public String batch;
            /**
             * Kept as Strings like the other score and rank values; null is possible and numeric
             * use requires parsing.
             */
            public String min_score;
            public String tuition;

            public String getPlan_num() {
                return plan_num;
            }

            public void setPlan_num(String plan_num) {
                this.plan_num = plan_num;
            }

            public String plan_num;

            public int getRank_section() {
                return rank_section;
            }

            public void setRank_section(int rank_section) {
                this.rank_section = rank_section;
            }

            public int getForecast_section() {
                return forecast_section;
            }

            public void setForecast_section(int forecast_section) {
                this.forecast_section = forecast_section;
            }

            /**
             * Int companions to the String rank and forecast values; they default to 0 when
             * absent.
             */
            public int rank_section;
            public int forecast_section;

            public String rank;
            /**
             * The min and max range values are Strings set independently; nothing here checks that
             * min is not greater than max.
             */
            public String min_score_min;

            public String min_score_max;
            public String rank_min;
            public String rank_max;
            public String forecast_percent;
            public String forecast_percent_min;
            public String forecast_percent_max;
            public String score_year;
            public String major_description;
            public String subject_demand;

            public String getSubject_demand() {
                return subject_demand;
            }

            public void setSubject_demand(String subject_demand) {
                this.subject_demand = subject_demand;
            }

            public int getMin_score_section() {
                return min_score_section;
            }

            public void setMin_score_section(int min_score_section) {
                this.min_score_section = min_score_section;
            }

            /**
             * Int defaulting to 0, alongside the String min_score values.
             */
            public int min_score_section;

            public String getMin_score_min() {
                return min_score_min;
            }

            public void setMin_score_min(String min_score_min) {
                this.min_score_min = min_score_min;
            }

            public String getMin_score_max() {
                return min_score_max;
            }

            public void setMin_score_max(String min_score_max) {
                this.min_score_max = min_score_max;
            }

            public String getRank_min() {
                return rank_min;
            }

            public void setRank_min(String rank_min) {
                this.rank_min = rank_min;
            }

            public String getRank_max() {
                return rank_max;
            }

            public void setRank_max(String rank_max) {
                this.rank_max = rank_max;
            }

            public String getForecast_percent_min() {
                return forecast_percent_min;
            }

            public void setForecast_percent_min(String forecast_percent_min) {
                this.forecast_percent_min = forecast_percent_min;
            }

            public String getForecast_percent_max() {
                return forecast_percent_max;
            }

            public void setForecast_percent_max(String forecast_percent_max) {
                this.forecast_percent_max = forecast_percent_max;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getForecast_percent() {
                return forecast_percent;
            }

            public void setForecast_percent(String forecast_percent) {
                this.forecast_percent = forecast_percent;
            }

            public String getScore_year() {
                return score_year;
            }

            public void setScore_year(String score_year) {
                this.score_year = score_year;
            }

            public String getMajor_description() {
                return major_description;
            }

            public void setMajor_description(String major_description) {
                this.major_description = major_description;
            }

            public int getSchool_direction_id() {
                return school_direction_id;
            }

            public void setSchool_direction_id(int school_direction_id) {
                this.school_direction_id = school_direction_id;
            }

            /**
             * Int defaulting to 0; not used in equality.
             */
            public int school_direction_id;

            public int getId() {
                return id;
            }

            public String getMajor() {
                return major;
            }

            public String getBatch() {
                return batch;
            }

            public String getMin_score() {
                return min_score;
            }

            public String getTuition() {
                return tuition;
            }

            public void setId(int id) {
                // id is hashed, so changing it on a row already held in a hash-based collection
                // hides that row from lookups.
                this.id = id;
            }

            public void setMajor(String major) {
                // major is the other hashed field, so the same caution as for setId applies.
                this.major = major;
            }

            public void setBatch(String batch) {
                this.batch = batch;
            }

            public void setMin_score(String min_score) {
                this.min_score = min_score;
            }

            public void setTuition(String tuition) {
                this.tuition = tuition;
            }
        }
    }
}
