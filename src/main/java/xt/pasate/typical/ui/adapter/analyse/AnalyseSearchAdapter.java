/*
 * Shows paged major search results. Each row has the major name, its education tag and a check
 * icon that reflects the bean's select flag, and LoadMoreModule lets the list fetch further pages.
 */
package xt.pasate.typical.ui.adapter.analyse;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SubjectBean;

public class AnalyseSearchAdapter extends BaseQuickAdapter<SubjectBean, BaseViewHolder> implements LoadMoreModule {

    public AnalyseSearchAdapter(@Nullable List<SubjectBean> data) {
        super(R.layout.adapter_analyse_search, data);
    }


    @Override
    public void convert(BaseViewHolder helper, SubjectBean item) {
        // Only a tag equal to "本科" gets its own text color and the nu_tv_bg background. Every
        // other tag, including null, falls to the theme-blue style with the junior background.
        helper.setText(R.id.tv_major_text, item.getMajor_name())
                .setText(R.id.tv_education_tag, item.getTag())
                .setTextColor(R.id.tv_education_tag, "本科".equals(item.getTag()) ? getContext().getResources().getColor(R.color.tag_text_undergrad) : getContext().getResources().getColor(R.color.theme_blue))
                .setBackgroundResource(R.id.tv_education_tag, "本科".equals(item.getTag()) ? R.drawable.nu_tv_bg : R.drawable.junior_tv_bg)
                .setImageResource(R.id.iv_check, item.isSelect() ? R.drawable.iv_comparison_checked : R.drawable.iv_comparison_check);
    }
}
