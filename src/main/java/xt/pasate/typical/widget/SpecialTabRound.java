package xt.pasate.typical.widget;

import android.content.Context;

/**
 * The middle bottom tab: the same as SpecialTab with a larger icon.
 */
public class SpecialTabRound extends SpecialTab {

    public SpecialTabRound(Context context) {
        super(context);
    }

    @Override
    public int iconSize() {
        return 40;
    }
}
