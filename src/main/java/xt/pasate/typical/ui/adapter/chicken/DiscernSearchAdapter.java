package xt.pasate.typical.ui.adapter.chicken;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.bean.SearchResultBean;

/**
 * Search result row; the icon shows which of two states the item's chicken flag is in.
 */
public class DiscernSearchAdapter extends BaseQuickAdapter<SearchResultBean.SchoolListBean, BaseViewHolder> implements LoadMoreModule {

    public DiscernSearchAdapter(@Nullable List<SearchResultBean.SchoolListBean> data) {
        super(2131427669, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.SchoolListBean item) {
        helper.setText(2131231745, item.getName())
                .setImageResource(2131231108, item.isChicken() ? 2131165438 : 2131165468)
        ;

    }
}
