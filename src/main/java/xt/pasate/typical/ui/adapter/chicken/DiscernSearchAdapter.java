/*
 * Displays paged school search results, each with its name and an icon that changes when isChicken
 * is true. LoadMoreModule adds load-more paging so the host can append further pages.
 */
package xt.pasate.typical.ui.adapter.chicken;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SearchResultBean;

public class DiscernSearchAdapter extends BaseQuickAdapter<SearchResultBean.SchoolListBean, BaseViewHolder> implements LoadMoreModule {

    public DiscernSearchAdapter(@Nullable List<SearchResultBean.SchoolListBean> data) {
        super(R.layout.item_discern_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.SchoolListBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setImageResource(R.id.iv_school_type, item.isChicken() ? R.drawable.iv_chicken_school : R.drawable.iv_normal_school)
        ;

    }
}
