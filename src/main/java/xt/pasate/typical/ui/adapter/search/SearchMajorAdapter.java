/*
 * Lists majors from a search result, one row per major, with the name in tv_name and the type in
 * tv_type. It supports paged loading through LoadMoreModule.
 */
package xt.pasate.typical.ui.adapter.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SearchResultBean;

public class SearchMajorAdapter extends BaseQuickAdapter<SearchResultBean.MajorListBean, BaseViewHolder>
        implements LoadMoreModule {
    
    public SearchMajorAdapter(@Nullable List<SearchResultBean.MajorListBean> data) {
        super(R.layout.item_search_major, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.MajorListBean item) {
        // The type is shown as plain text with no styling by value, unlike the coloured tag in
        // AllMajorAdapter.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_type, item.getType());
    }
}
