/*
 * Declares a BaseQuickAdapter whose items are ScoreLineBean.DataBean entries, shown in plain
 * BaseViewHolder rows.
 */
package xt.pasate.typical.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xt.pasate.typical.bean.ScoreLineBean;

public class ScoreAdapter extends BaseQuickAdapter<ScoreLineBean.DataBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, ScoreLineBean.DataBean item) {

    }

    /**
     * Only subclasses or classes in this package can call this constructor; it passes layout id 0
     * and a null data list to the base.
     */
    protected ScoreAdapter() {
        super(0, null);
    }
}
