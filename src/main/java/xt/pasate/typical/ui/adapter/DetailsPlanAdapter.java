/*
 * Fills enrolment plan rows with major, tuition, requirement and plan count, and alternates the
 * row background to form stripes.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SchoolDetailBean;

/**
 * 学校详情中的招生计划数据
 */
public class DetailsPlanAdapter extends BaseQuickAdapter<SchoolDetailBean.EnrollPlanList, BaseViewHolder> {
    public DetailsPlanAdapter(@Nullable List<SchoolDetailBean.EnrollPlanList> data) {
        super(R.layout.item_details_plan, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolDetailBean.EnrollPlanList item) {
        helper.setText(R.id.txt_profession, item.getMajor_name())
                .setText(R.id.txt_spending, item.getTuition())
                .setText(R.id.txt_require, item.getMajor_demand())
                .setText(R.id.txt_plan_num, item.getPlan_num());
        // Odd positions get layout_background_color and even ones white, so position 0 is white
        // and 1 is shaded. Setting it on every bind keeps recycled rows from carrying a stale
        // stripe.
        helper.setBackgroundColor(R.id.layout_item, helper.getAdapterPosition() % 2 != 0 ? getContext().getResources().getColor(R.color.layout_background_color) : getContext().getResources().getColor(R.color.white));
    }
}
