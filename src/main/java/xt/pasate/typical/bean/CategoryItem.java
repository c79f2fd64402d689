/*
 * A list of question-and-answer pairs read through getters; list stays null until it is assigned,
 * so callers reading it need a null check.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class CategoryItem {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String question;
        public String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
