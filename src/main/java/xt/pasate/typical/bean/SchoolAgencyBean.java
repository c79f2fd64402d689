/*
 * Pairs an integer id and a name with a selected flag. setSelect is the only setter; id and name
 * have getters only.
 */
package xt.pasate.typical.bean;

public class SchoolAgencyBean {
    public int id;
    public String name;
    public boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
