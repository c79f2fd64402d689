/*
 * Lists similar majors by name in item_similar_major and hides the divider view beneath the last
 * row.
 */
package xt.pasate.typical.ui.adapter.major;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.MajorDetailsBean;

public class SimilarMajorAdapter extends BaseQuickAdapter<MajorDetailsBean.SimilarMajorListBean, BaseViewHolder> {
    public SimilarMajorAdapter(@Nullable List<MajorDetailsBean.SimilarMajorListBean> data) {
        super(R.layout.item_similar_major, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorDetailsBean.SimilarMajorListBean item) {
        helper.setText(R.id.tv_major_name, item.getName());
        // The divider is gone only when the holder's adapter position equals getData().size() - 1.
        // With three items, position 2 hides it and positions 0 and 1 keep it.
        helper.setGone(R.id.view_line, helper.getAdapterPosition() == getData().size() - 1 ? true : false);
    }
}
