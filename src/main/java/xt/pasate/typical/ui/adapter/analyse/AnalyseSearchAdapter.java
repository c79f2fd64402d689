package xt.pasate.typical.ui.adapter.analyse;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.bean.SubjectBean;

/**
 * Search result row for subjects; the tag badge and check icon depend on the bean's tag and
 * selected flag.
 */
public class AnalyseSearchAdapter extends BaseQuickAdapter<SubjectBean, BaseViewHolder> implements LoadMoreModule {

    public AnalyseSearchAdapter(@Nullable List<SubjectBean> data) {
        super(2131427426, data);
    }


    @Override
    public void convert(BaseViewHolder helper, SubjectBean item) {
        // Only the exact tag "本科" gets the first colour and background; every other tag, including
        // null, gets the second.
        helper.setText(2131231724, item.getMajor_name())
                .setText(2131231676, item.getTag())
                .setTextColor(2131231676, "本科".equals(item.getTag()) ? getContext().getResources().getColor(2131034184) : getContext().getResources().getColor(2131034223))
                .setBackgroundResource(2131231676, "本科".equals(item.getTag()) ? 2131165587 : 2131165506)
                .setImageResource(2131231071, item.isSelect() ? 2131165441 : 2131165440);
    }
}
