/*
 * Lists a teacher's past consultations. Each holds a question text and its creation time as an
 * unparsed string, so any date handling is left to the reader.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class TeacherDetailsBean {
    public List<ConsultationsBean> consultations;

    public List<ConsultationsBean> getConsultations() {
        return consultations;
    }

    public static class ConsultationsBean {
        public String question;
        public String created_at;

        public String getQuestion() {
            return question;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
