/*
 * Describes one consultation: its id, remaining-time text, the teacher name, a StatusBean with
 * completion state and remaining count, and a list of ConsultationDetailsBean question-and-answer
 * entries. The outer object only holds references. The status object and the details list are
 * stored and returned as the same instances, so changes made through a getter show here. Nothing
 * is validated, so any reference may be null and every int reads 0 until set.
 */
package xt.pasate.typical.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as are the nested StatusBean and ConsultationDetailsBean types.
 */
public class ConsultOrderDetails implements Serializable {
    public String consultation_id;
    public String remaining_time_description;
    public String teacher_name;
    /**
     * Stays null until setStatus runs, so getStatus().getRemain_times() throws
     * NullPointerException on an object whose status was never set.
     */
    public StatusBean status;
    /**
     * Entries keep the order of the list passed to the setter. Each entry also has its own
     * sequence string, and nothing here checks that the two orders match.
     */
    public List<ConsultationDetailsBean> consultation_details;

    public List<ConsultationDetailsBean> getConsultation_details() {
        return consultation_details;
    }

    public String getConsultation_id() {
        return consultation_id;
    }

    public String getRemaining_time_description() {
        return remaining_time_description;
    }

    public StatusBean getStatus() {
        return status;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setConsultation_details(List<ConsultationDetailsBean> consultation_details) {
        this.consultation_details = consultation_details;
    }

    public void setConsultation_id(String consultation_id) {
        this.consultation_id = consultation_id;
    }

    public void setRemaining_time_description(String remaining_time_description) {
        this.remaining_time_description = remaining_time_description;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    /**
     * remain_times and complete_status are plain ints, so an unset value reads as 0, the same as
     * an explicit 0.
     */
    public static class StatusBean implements Serializable {
        public String complete_description;
        public int complete_status;
        /**
         * Held as a String rather than a time type; it may be null until set, and any parsing is
         * left to the caller.
         */
        public String liked_at;
        public int remain_times;

        public String getComplete_description() {
            return complete_description;
        }

        public int getComplete_status() {
            return complete_status;
        }

        public String getLiked_at() {
            return liked_at;
        }

        public int getRemain_times() {
            return remain_times;
        }

        public void setComplete_description(String complete_description) {
            this.complete_description = complete_description;
        }

        public void setComplete_status(int complete_status) {
            this.complete_status = complete_status;
        }

        public void setLiked_at(String liked_at) {
            this.liked_at = liked_at;
        }

        public void setRemain_times(int remain_times) {
            this.remain_times = remain_times;
        }
    }

    /**
     * Every field except teacher_id is a String, including the timestamps, images and sequence.
     * Sorting entries by sequence therefore compares text, and "10" sorts before "9".
     */
    public static class ConsultationDetailsBean implements Serializable {
        public String answer;
        public String answered_at;
        public String created_at;
        public String domain;
        /**
         * A single String rather than a List, so any structure inside it is left to the caller to
         * parse.
         */
        public String images;
        public String question;
        public String sequence;
        public String teacher_avatar;
        public int teacher_id;

        public String getAnswer() {
            return answer;
        }

        public String getAnswered_at() {
            return answered_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDomain() {
            return domain;
        }

        public String getImages() {
            return images;
        }

        public String getQuestion() {
            return question;
        }

        public String getSequence() {
            return sequence;
        }

        public String getTeacher_avatar() {
            return teacher_avatar;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswered_at(String answered_at) {
            this.answered_at = answered_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setTeacher_avatar(String teacher_avatar) {
            this.teacher_avatar = teacher_avatar;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }
    }
}
