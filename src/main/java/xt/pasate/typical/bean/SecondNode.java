package xt.pasate.typical.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Leaf node under a FirstNode question: holds the answer text and has no children.
 */
public class SecondNode extends BaseNode {
    public String answer;

    public SecondNode(String answer) {
        this.answer = answer;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Null marks a leaf with no children to expand.
        return null;
    }

    /**
     * The same value as the public answer field.
     */
    public String getContent() {
        return answer;
    }
}
