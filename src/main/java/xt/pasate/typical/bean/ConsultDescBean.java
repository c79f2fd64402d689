/*
 * A list of titled text sections, each with a title and content; getData returns the stored list
 * itself, so edits made by a caller change this object.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class ConsultDescBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
