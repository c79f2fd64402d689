/*
 * Binds each city entry from a distribution result to a ranked row showing its name, count,
 * 1-based rank and a progress bar. Every bar is scaled against the shared maxCount. The caller
 * must therefore call setMaxCount before rows are bound.
 */
package xt.pasate.typical.ui.adapter;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.AnalyseBean;

public class AnalyseCityAdapter extends BaseQuickAdapter<AnalyseBean.DistributionBean.CitiesBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Upper bound shared by every row's bar; it stays 0 until setMaxCount is called.
     */
    public int maxCount;

    public AnalyseCityAdapter(@Nullable List<AnalyseBean.DistributionBean.CitiesBean> data) {
        super(R.layout.item_soft_architecture, data);

    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void convert(BaseViewHolder helper, AnalyseBean.DistributionBean.CitiesBean item) {
        // getAdapterPosition is 0-based and the int sum is computed before the string append, so
        // position 0 shows "1".
        helper.setText(R.id.txt_key_title, item.getName()).setText(R.id.txt_count, item.getCount() + "")
                .setText(R.id.txt_position, helper.getAdapterPosition() + 1 + "");
        ProgressBar progressBar = helper.getView(R.id.progress_custom);
        // the maximum goes first so the progress is not clamped to the previous maximum
        progressBar.setMax(maxCount);
        // The count is read against the shared maximum: with maxCount 200, a count of 50 fills a
        // quarter of the bar.
        progressBar.setProgress(item.getCount());
    }
}
