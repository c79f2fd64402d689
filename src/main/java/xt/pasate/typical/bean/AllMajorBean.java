package xt.pasate.typical.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

/**
 * The major tree (schoolMajor/listsM2): data holds the top categories, each with its subcategories
 * (ListBean), their groups (ListsBeanX, a tree node) and the majors (SubjectBean). Serializable with
 * all its levels, as it travels between screens as the "MajorBean" extra.
 */
public class AllMajorBean implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every level implements Serializable. A non-serializable field anywhere in the tree makes the
     * "MajorBean" extra fail.
     */
    public static class DataBean implements Serializable {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A subcategory. select marks the one shown; check marks that one of its majors is chosen.
         */
        public static class ListBean implements Serializable {
            public String major_name;
            public boolean select;
            public boolean check;
            public List<ListsBeanX> lists;

            public String getMajor_name() {
                return major_name;
            }

            public boolean isSelect() {
                return select;
            }

            public boolean isCheck() {
                return check;
            }

            public List<ListsBeanX> getLists() {
                return lists;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * A group of majors, the parent node of the major grid; its children are set from
             * lists with setChildNode.
             */
            public static class ListsBeanX extends BaseExpandNode implements Serializable {
                public String major_name;
                public boolean select;
                public List<SubjectBean> lists;
                /**
                 * Null until setChildNode is called; lists stays the source data.
                 */
                public List<BaseNode> childNode;

                @Override
                public List<BaseNode> getChildNode() {
                    // This returns the list given to setChildNode, not lists.
                    return childNode;
                }

                public String getMajor_name() {
                    return major_name;
                }

                public boolean isSelect() {
                    return select;
                }

                public List<SubjectBean> getLists() {
                    return lists;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                /**
                 * Stored as given, not copied, so the node list and lists can share the same
                 * SubjectBean objects.
                 */
                public void setChildNode(List<BaseNode> childNode) {
                    this.childNode = childNode;
                }
            }
        }
    }
}
