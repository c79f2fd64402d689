package xt.pasate.typical.ui.adapter.lower;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.bean.LowerDetailsBean;

/**
 * Binds one row of lower score details, showing year, batch, subject type, planned score and
 * minimum score.
 */
public class LowerScoreAdapter extends BaseQuickAdapter<LowerDetailsBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public LowerScoreAdapter(@Nullable List<LowerDetailsBean.ListBean> data) {
        super(2131427558, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LowerDetailsBean.ListBean item) {
        // Rows alternate between two background colours by adapter position, so odd positions use
        // the first colour and even positions the second.
        helper.setText(2131231861, item.getYear())
                .setText(2131231641, item.getBatch())
                .setText(2131231826, item.getSubject_type())
                .setText(2131231802, item.getScore_plan())
                .setText(2131231801, item.getScore_min())
                .setBackgroundColor(2131231141,
                        helper.getAdapterPosition() % 2 == 1 ? getContext().getResources().getColor(2131034279) : getContext().getResources().getColor(2131034295));
    }
}
