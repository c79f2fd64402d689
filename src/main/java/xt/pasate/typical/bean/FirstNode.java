/*
 * Builds a tree node, collapsed on creation, whose title is the question text and whose children
 * are the list passed in. That list is stored by reference, so later edits to it change the node's
 * children.
 */
package xt.pasate.typical.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstNode extends BaseExpandNode {
    public List<BaseNode> childNode;
    public String question;
    public FirstNode(List<BaseNode> childNode, String question) {
        this.childNode = childNode;
        this.question = question;
        setExpanded(false);;
    }
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getTitle() {
        return question;
    }
}
