/*
 * Wraps a list of specialists. Each has an integer id, a name, an avatar string, introduction text
 * and tags. Nothing is validated, so list and tag may be null.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class SpecialistBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public int id;
        public String name;
        public String avatar;
        public String introduce;
        public List<String> tag;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<String> getTag() {
            return tag;
        }
    }
}
