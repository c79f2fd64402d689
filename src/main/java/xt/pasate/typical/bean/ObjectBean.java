/*
 * A type number with a list of subjects, each with an id, a name and a select flag.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class ObjectBean {
    public int type;
    public List<ListBean> list;

    public int getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public int subject_id;
        public String subject_name;
        /**
         * The only field with a setter; it starts false and is kept on each entry, so toggling one
         * entry leaves the others as they were.
         */
        public boolean select;

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
