package xt.pasate.typical.bean;

import e.c.a.a.a.e.d.a_2;
import e.c.a.a.a.e.d.b_2;

import java.util.List;

/**
 * Tree node holding a question as its title. It keeps the child list by reference and starts
 * collapsed.
 */
public class FirstNode extends a_2 {
    public List<b_2> childNode;
    public String question;
    public FirstNode(List<b_2> childNode, String question) {
        this.childNode = childNode;
        this.question = question;
        setExpanded(false);;
    }
    @Override
    public List<b_2> getChildNode() {
        return childNode;
    }

    public String getTitle() {
        return question;
    }
}
