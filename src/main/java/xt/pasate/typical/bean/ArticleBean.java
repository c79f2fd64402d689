/*
 * One article entry with its id, title, cover image and pv count, all held as text and read
 * through getters.
 */
package xt.pasate.typical.bean;

public class ArticleBean {
    public String id;
    public String title;
    public String cover;
    public String pv;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPv() {
        return pv;
    }
}
