/*
 * A list of consultation entries, each with the asker's name, avatar, question, date, likes and
 * consultation count as text, plus an unread count and a status as ints.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class MyConsultBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public String avatar;
        public String question;
        public String date;
        public String likes;
        public String consultation_count;
        /**
         * unread and status are ints and hold 0 when not assigned; the values status may take are
         * not fixed by this class.
         */
        public int unread;
        public int status;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getQuestion() {
            return question;
        }

        public String getDate() {
            return date;
        }

        public String getLikes() {
            return likes;
        }

        public String getConsultation_count() {
            return consultation_count;
        }

        public int getUnread() {
            return unread;
        }

        public int getStatus() {
            return status;
        }
    }
}
