package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.SpecialtyBean;

/**
 * Child list of majors; each row shows only the major name from ListsBean.
 */
public class SpecialtyChildAdapter extends BaseQuickAdapter<SpecialtyBean.ListsBean, BaseViewHolder> {
    public SpecialtyChildAdapter(@Nullable List<SpecialtyBean.ListsBean> data) {
        super(2131427601, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialtyBean.ListsBean item) {
        helper.setText(2131231573, item.getMajor_name());
    }
}
