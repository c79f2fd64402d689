/*
 * Lists recruitment plan entries as striped rows of school name, batch, major and plan count, and
 * supports paged loading. The school name and major views are registered as clickable children, so
 * taps on them reach the adapter's child click listener.
 */
package xt.pasate.typical.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.RecruitPlanBean;

public class RecruitPlanAdapter extends BaseQuickAdapter<RecruitPlanBean, BaseViewHolder> implements LoadMoreModule {
    public RecruitPlanAdapter(@Nullable List<RecruitPlanBean> data) {
        super(R.layout.item_recruit_plan, data);

        addChildClickViewIds(new int[]{R.id.tv_major_item});
        addChildClickViewIds(new int[]{R.id.tv_school_name});
    }

    @Override
    public void convert(BaseViewHolder helper, RecruitPlanBean item) {
        helper.setText(R.id.tv_school_name, item.getSchool_name())
                .setText(R.id.tv_batch, item.getBatch())
                .setText(R.id.tv_major_item, item.getMajor())
                .setText(R.id.tv_plan_num, item.getPlan_num());
        // Even adapter positions get a white background and odd positions a transparent one, so
        // row 0 is white and row 1 shows whatever lies behind it.
        helper.setBackgroundColor(R.id.layout_bg, helper.getAdapterPosition() % 2 == 0 ? getContext().getResources().getColor(R.color.white) : Color.TRANSPARENT);
    }
}
