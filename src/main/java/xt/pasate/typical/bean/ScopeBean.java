/*
 * Stores two integer percentages, impact and stable, under a boxed Long id. The id stays null when
 * the object is built with the no-argument constructor.
 */
package xt.pasate.typical.bean;

/**
 * Row of table SCOPE_BEAN: the stable and impact percentages chosen in the volunteer filter.
 */
public class ScopeBean {
    public Long id;
    public int impact;
    public int stable;

    public ScopeBean() {
    }

    /**
     * Arguments come in the order id, impact, stable. Swapping the two ints still compiles, so
     * check the order at each call.
     */
    public ScopeBean(Long id, int impact, int stable) {
        this.id = id;
        this.impact = impact;
        this.stable = stable;
    }

    public Long getId() {
        return id;
    }

    public int getImpact() {
        return impact;
    }

    public int getStable() {
        return stable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImpact(int impact) {
        this.impact = impact;
    }

    public void setStable(int stable) {
        this.stable = stable;
    }
}
