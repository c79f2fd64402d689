/*
 * Fills each row of the school comparison table from one ListBean, turning numeric flags into
 * Chinese yes/no and public/private labels. The swip view is registered so that taps on it reach
 * the adapter's child-click listener.
 */
package xt.pasate.typical.ui.adapter.comparison;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ComparisonDetailsBean;

/**
 * 院校对比详情 适配器
 */
public class ComparisonDetailsAdapter extends BaseQuickAdapter<ComparisonDetailsBean.ListBean, BaseViewHolder> {

    public ComparisonDetailsAdapter(@Nullable List<ComparisonDetailsBean.ListBean> data) {
        super(R.layout.adapter_comparison_details, data);
        addChildClickViewIds(R.id.swip);
    }

    @Override
    public void convert(BaseViewHolder helper, ComparisonDetailsBean.ListBean item) {

        // A flag counts as set only when it equals 1, so 0 or any other value shows 否 (no). A
        // school_nature other than 1 shows 公立 (public) rather than 私立 (private).
        helper.setText(R.id.tv_school_name, item.getSchool_name())
                .setText(R.id.tv_min_score, item.getMin_score())
                .setText(R.id.tv_plan_number, item.getPlan_number())
                .setText(R.id.tv_education_type, item.getEducation_type())
                .setText(R.id.tv_is_985, item.getIs_985() == 1 ? "是" : "否")
                .setText(R.id.tv_is_211, item.getIs_211() == 1 ? "是" : "否")
                .setText(R.id.tv_double_top, item.getIs_double_top() == 1 ? "是" : "否")
                .setText(R.id.tv_school_nature, item.getSchool_nature() == 1 ? "私立" : "公立")
                .setText(R.id.tv_school_type, item.getSchool_type())
                .setText(R.id.tv_rank, item.getRank());
    }
}
