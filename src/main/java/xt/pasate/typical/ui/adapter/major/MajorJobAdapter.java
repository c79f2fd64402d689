package xt.pasate.typical.ui.adapter.major;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.MajorDetailsBean;

/**
 * Binds one employment industry row with its name, percentage and progress bar.
 */
public class MajorJobAdapter extends BaseQuickAdapter<MajorDetailsBean.IndustryBean, BaseViewHolder> {

    public MajorJobAdapter(@Nullable List<MajorDetailsBean.IndustryBean> data) {
        super(2131427569, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorDetailsBean.IndustryBean item) {
        // The proportion is shown as a whole number followed by "%".
        helper.setText(2131231677, item.getEmployment_industry())
                .setText(2131231658, item.getEmployment_industry_proportion() + "%");
        ProgressBar progressBar = helper.getView(2131231387);
        // The bar shows the same proportion value, so it lines up with the label only when the
        // bar's maximum matches the proportion scale.
        progressBar.setProgress(item.getEmployment_industry_proportion());
    }
}
