/*
 * Shows each industry entry in item_major_job as a name, its employment proportion printed with a
 * "%" suffix, and a progress bar set to that same proportion.
 */
package xt.pasate.typical.ui.adapter.major;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.MajorDetailsBean;

public class MajorJobAdapter extends BaseQuickAdapter<MajorDetailsBean.IndustryBean, BaseViewHolder> {

    public MajorJobAdapter(@Nullable List<MajorDetailsBean.IndustryBean> data) {
        super(R.layout.item_major_job, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorDetailsBean.IndustryBean item) {
        helper.setText(R.id.tv_employment_industry, item.getEmployment_industry())
                .setText(R.id.tv_count, item.getEmployment_industry_proportion() + "%");
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // The raw proportion becomes the bar's progress. With ProgressBar's default max of 100, a
        // value of 35 fills 35 percent of the bar.
        progressBar.setProgress(item.getEmployment_industry_proportion());
    }
}
