package xt.pasate.typical.bean;

import java.util.Objects;

/**
 * A search keyword of the major search screen, row of table SEARCH_MAJOR_HISTORY_BEAN. The keyword
 * is one field read as getWord (DAO) and getTv (screens). Equality compares the keyword only, so a
 * keyword already in the history is not added twice.
 */
public class SearchMajorHistoryBean {
    public Long id;
    public String word;

    public SearchMajorHistoryBean() {
    }

    public SearchMajorHistoryBean(String word) {
        this.word = word;
    }

    public SearchMajorHistoryBean(Long id, String word) {
        this.id = id;
        this.word = word;
    }

    public Long getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    /**
     * Returns the same field as getWord. There is no setTv, so the keyword is written only through
     * setWord or a constructor.
     */
    public String getTv() {
        return word;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchMajorHistoryBean that = (SearchMajorHistoryBean) o;
        // An exact, case-sensitive match: "java" and "Java" are two entries, and surrounding
        // spaces also make a different keyword.
        return Objects.equals(word, that.word);
    }

    @Override
    public int hashCode() {
        // Hashes word alone, matching equals, so history lookups in sets and lists agree.
        return Objects.hash(word);
    }
}
