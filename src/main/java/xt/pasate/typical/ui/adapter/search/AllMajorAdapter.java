package xt.pasate.typical.ui.adapter.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SearchResultBean;

/**
 * Lists majors with a type badge whose colour and background depend on the type text.
 */
public class AllMajorAdapter extends BaseQuickAdapter<SearchResultBean.MajorListBean, BaseViewHolder>
        implements LoadMoreModule {
    
    public AllMajorAdapter(@Nullable List<SearchResultBean.MajorListBean> data) {
        super(2131427419, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.MajorListBean item) {
        helper.setText(2131231724, item.getName())
                .setText(R.id.type, item.getType())
                .setTextColor(R.id.type, "本科".equals(item.getType()) ?
                        getContext().getResources().getColor(2131034184) :
                        getContext().getResources().getColor(2131034223))
                .setBackgroundResource(R.id.type, "本科".equals(item.getType()) ?
                        2131165587 :
                        2131165506);
    }
}
