/*
 * Two menu lists named bk and zk, each entry with a numeric id, a name, a description and an
 * image.
 */
package xt.pasate.typical.bean;

import java.util.List;

public class RankMenuBean {
    /**
     * Both lists use the RankMenu type and differ only in which field holds them.
     */
    public List<RankMenu> bk;
    public List<RankMenu> zk;

    public List<RankMenu> getBk() {
        return bk;
    }

    public List<RankMenu> getZk() {
        return zk;
    }

    public static class RankMenu {
        public int id;
        public String name;
        public String description;
        public String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }
    }
}
