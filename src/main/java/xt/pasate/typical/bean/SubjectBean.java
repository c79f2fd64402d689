package xt.pasate.typical.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A major in the major tree (leaf node under AllMajorBean's ListsBeanX), also the row of table
 * SUBJECT_BEAN that keeps the chosen ones. The selected flag is one field read as getSelect (DAO)
 * and isSelect (screens). Equality ignores the row id, the position index and the flag, so a
 * stored row matches the same major from the server.
 */
public class SubjectBean extends BaseNode implements Serializable {
    public Long id;
    /**
     * Only a position, left out of equals, so the same major at another position still matches.
     */
    public int index;
    public String major_name;
    public int parent_id;
    public String tag;
    public boolean select;
    public String major_id;

    public SubjectBean() {
    }

    /**
     * Takes every field, including the select flag and the row id.
     */
    public SubjectBean(Long id, int index, String major_name, int parent_id, String tag, boolean select, String major_id) {
        this.id = id;
        this.index = index;
        this.major_name = major_name;
        this.parent_id = parent_id;
        this.tag = tag;
        this.select = select;
        this.major_id = major_id;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Null marks a leaf in the major tree.
        return null;
    }

    public Long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getMajor_name() {
        return major_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getTag() {
        return tag;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * Returns the same field as getSelect.
     */
    public boolean isSelect() {
        return select;
    }

    public String getMajor_id() {
        return major_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setMajor_id(String major_id) {
        this.major_id = major_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubjectBean that = (SubjectBean) o;
        // parent_id, major_name, tag and major_id must all match, while id, index and select are
        // ignored. The same major under another parent_id is a different entry.
        return parent_id == that.parent_id && Objects.equals(major_name, that.major_name)
                && Objects.equals(tag, that.tag) && Objects.equals(major_id, that.major_id);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares. Adding one to only one side breaks set
        // lookups.
        return Objects.hash(major_name, parent_id, tag, major_id);
    }
}
