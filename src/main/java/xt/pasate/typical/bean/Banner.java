/*
 * A list of banner entries, each with a name, an image URL and a link URL.
 */
package xt.pasate.typical.bean;

import java.io.Serializable;
import java.util.List;

public class Banner {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Implements Serializable while the outer Banner does not, so single entries can be serialized
     * but the wrapper cannot.
     */
    public static class ListBean implements Serializable {
        public String name;
        public String image_url;
        public String link_url;

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
