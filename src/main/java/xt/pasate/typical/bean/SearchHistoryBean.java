package xt.pasate.typical.bean;

import java.util.Objects;

/**
 * A search keyword of the all-search screen, row of table SEARCH_HISTORY_BEAN.
 * Equality compares the keyword only, so a keyword already in the history is not added twice.
 */
public class SearchHistoryBean {
    /**
     * Null for a keyword not yet stored. It is ignored by equals.
     */
    public Long id;
    public String tv;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(String tv) {
        this.tv = tv;
    }

    public SearchHistoryBean(Long id, String tv) {
        this.id = id;
        this.tv = tv;
    }

    public Long getId() {
        return id;
    }

    public String getTv() {
        return tv;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchHistoryBean that = (SearchHistoryBean) o;
        // An exact, case-sensitive match: "java" and "Java" are two entries, and so are keywords
        // differing only by spaces.
        return Objects.equals(tv, that.tv);
    }

    @Override
    public int hashCode() {
        // Hashes tv alone, matching equals.
        return Objects.hash(tv);
    }
}
