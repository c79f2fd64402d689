/*
 * Renders majors from a search result, each row showing the major's name and its type as a tag
 * whose text colour and background depend on whether the type equals the literal 本科. Supports
 * paged loading through LoadMoreModule.
 */
package xt.pasate.typical.ui.adapter.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SearchResultBean;

public class AllMajorAdapter extends BaseQuickAdapter<SearchResultBean.MajorListBean, BaseViewHolder>
        implements LoadMoreModule {
    
    public AllMajorAdapter(@Nullable List<SearchResultBean.MajorListBean> data) {
        super(R.layout.adapter_all_major, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.MajorListBean item) {
        // equals is called on the literal, so a null type does not throw. Any type other than
        // exactly 本科, including null or empty, takes the second branch and gets theme_blue text on
        // junior_tv_bg. Colour and background are both set in each branch, so a recycled row never
        // keeps the previous item's tag style.
        helper.setText(R.id.tv_major_text, item.getName())
                .setText(R.id.type, item.getType())
                .setTextColor(R.id.type, "本科".equals(item.getType()) ?
                        getContext().getResources().getColor(R.color.tag_text_undergrad) :
                        getContext().getResources().getColor(R.color.theme_blue))
                .setBackgroundResource(R.id.type, "本科".equals(item.getType()) ?
                        R.drawable.nu_tv_bg :
                        R.drawable.junior_tv_bg);
    }
}
