package xt.pasate.typical.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.bean.RecruitPlanBean;

/**
 * Plan table row; the school and major views take child clicks.
 */
public class RecruitPlanAdapter extends BaseQuickAdapter<RecruitPlanBean, BaseViewHolder> implements LoadMoreModule {
    public RecruitPlanAdapter(@Nullable List<RecruitPlanBean> data) {
        super(2131427657, data);

        // Registers these view ids for child clicks; each call passes one id.
        addChildClickViewIds(new int[]{2131231717});
        addChildClickViewIds(new int[]{2131231795});
    }

    @Override
    public void convert(BaseViewHolder helper, RecruitPlanBean item) {
        helper.setText(2131231795, item.getSchool_name())
                .setText(2131231641, item.getBatch())
                .setText(2131231717, item.getMajor())
                .setText(2131231770, item.getPlan_num());
        // Stripes the rows by adapter position, so even rows get the colour and odd rows are
        // transparent.
        helper.setBackgroundColor(2131231141, helper.getAdapterPosition() % 2 == 0 ? getContext().getResources().getColor(2131034584) : Color.TRANSPARENT);
    }
}
