/*
 * Lists saved majors, writing each item's major name and tag into a row. It supports paged loading
 * through LoadMoreModule.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.MajorCollectBean;

/**
 * 收藏的专业
 */
public class CollectMajorAdapter extends BaseQuickAdapter<MajorCollectBean, BaseViewHolder> implements LoadMoreModule {
    public CollectMajorAdapter(@Nullable List<MajorCollectBean> data) {
        super(R.layout.item_collect_major, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MajorCollectBean item) {
        // Both fields are written on every bind, so a recycled row never keeps the text of an
        // earlier item.
        helper.setText(R.id.txt_name, item.getMajor_name())
        .setText(R.id.txt_tag, item.getTag());
    }


}
