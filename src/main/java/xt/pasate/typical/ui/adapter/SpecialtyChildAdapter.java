/*
 * Binds each child entry of a specialty to a row that shows only its major name.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SpecialtyBean;

public class SpecialtyChildAdapter extends BaseQuickAdapter<SpecialtyBean.ListsBean, BaseViewHolder> {
    public SpecialtyChildAdapter(@Nullable List<SpecialtyBean.ListsBean> data) {
        // The given list becomes the adapter's data, and each entry is rendered with
        // item_specialty_child.
        super(R.layout.item_specialty_child, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialtyBean.ListsBean item) {
        helper.setText(R.id.text_name, item.getMajor_name());
    }
}
