// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: a frame for a title with a badge; the app only creates one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Library forwards this to the inner title.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
