package xt.pasate.typical.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * One row of the consult teacher list: a header holding the group's tag (String) or a row holding
 * a TeacherBean. tag marks the first (-1) and last (-2) row of a group.
 */
public class TeacherSection extends JSectionEntity {
    public boolean isHeader;
    /**
     * Holds a String for a header and a TeacherBean for a row, so cast it according to isHeader.
     */
    public Object object;
    public int tag;

    public TeacherSection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Only this setter changes tag, so rows never set stay 0. A one-row group can carry only one
     * of -1 or -2.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }
}
