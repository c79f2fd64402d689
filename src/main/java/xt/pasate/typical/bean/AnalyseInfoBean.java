/*
 * Carries the figures shown alongside an analysis: the user's province, subject and score in
 * UserBean, plus the year, batch, batch score, ranking and same-score count, all as text. Fields
 * are public with getters only, so a value that is never assigned stays null.
 */
package xt.pasate.typical.bean;

public class AnalyseInfoBean {
    public UserBean user;
    public String year;
    public String batch;
    public String batch_score;
    public String ranking;
    public String same_score;

    public UserBean getUser() {
        return user;
    }

    public String getYear() {
        return year;
    }

    public String getBatch() {
        return batch;
    }

    public String getBatch_score() {
        return batch_score;
    }

    public String getRanking() {
        return ranking;
    }

    public String getSame_score() {
        return same_score;
    }

    public static class UserBean {
        public String province;
        public String subject_text;
        public String score;

        public String getProvince() {
            return province;
        }

        public String getSubject_text() {
            return subject_text;
        }

        public String getScore() {
            return score;
        }
    }
}
