/*
 * Builds a tree node for an expandable list that carries a major name, shown as its title, and a
 * count. getChildNode returns the child list passed in, kept by reference and not copied.
 */
package xt.pasate.typical.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstAnalyseNode extends BaseExpandNode {
    public List<BaseNode> childNode;
    public String major_name;
    public int count;
    public FirstAnalyseNode(List<BaseNode> childNode, String major_name, int count) {
        this.childNode = childNode;
        this.major_name = major_name;
        this.count = count;
        // Every new node starts collapsed, whatever state its children are in.
        setExpanded(false);;
    }
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
    public int getCount() {
        return count;
    }
    public String getTitle() {
        return major_name;
    }
}
