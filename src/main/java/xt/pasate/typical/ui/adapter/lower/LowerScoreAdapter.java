/*
 * Binds each LowerDetailsBean.ListBean into an item_lower_score row showing year, batch, subject
 * type, planned score and minimum score. Row backgrounds alternate by adapter position.
 * LoadMoreModule turns on the library's load-more support for this list.
 */
package xt.pasate.typical.ui.adapter.lower;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.LowerDetailsBean;

public class LowerScoreAdapter extends BaseQuickAdapter<LowerDetailsBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public LowerScoreAdapter(@Nullable List<LowerDetailsBean.ListBean> data) {
        super(R.layout.item_lower_score, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LowerDetailsBean.ListBean item) {
        // Odd adapter positions take row_bg_odd and even ones take row_bg_even. Position 0 is
        // even, so the first row uses row_bg_even, the second row_bg_odd, and so on.
        helper.setText(R.id.tv_year, item.getYear())
                .setText(R.id.tv_batch, item.getBatch())
                .setText(R.id.tv_subject_type, item.getSubject_type())
                .setText(R.id.tv_score_plan, item.getScore_plan())
                .setText(R.id.tv_score_min, item.getScore_min())
                .setBackgroundColor(R.id.layout_bg,
                        helper.getAdapterPosition() % 2 == 1 ? getContext().getResources().getColor(R.color.row_bg_odd) : getContext().getResources().getColor(R.color.row_bg_even));
    }
}
