package xt.pasate.typical.bean;

import e.c.a.a.a.e.d.a_2;
import e.c.a.a.a.e.d.b_2;

import java.util.List;

/**
 * Tree node whose children come from the list passed in. The list is kept by reference, so later
 * changes to it show up in the node.
 */
public class FirstAnalyseNode extends a_2 {
    public List<b_2> childNode;
    public String major_name;
    public int count;
    public FirstAnalyseNode(List<b_2> childNode, String major_name, int count) {
        this.childNode = childNode;
        this.major_name = major_name;
        this.count = count;
        // The node starts collapsed. The doubled semicolon is just an empty statement.
        setExpanded(false);;
    }
    @Override
    public List<b_2> getChildNode() {
        return childNode;
    }
    public int getCount() {
        return count;
    }
    public String getTitle() {
        return major_name;
    }
}
