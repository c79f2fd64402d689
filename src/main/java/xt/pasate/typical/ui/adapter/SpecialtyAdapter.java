package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.SpecialtyBean;

/**
 * Shows one major name per row and highlights the row whose item is marked selected.
 */
public class SpecialtyAdapter extends BaseQuickAdapter<SpecialtyBean, BaseViewHolder> {
    public SpecialtyAdapter(@Nullable List<SpecialtyBean> data) {
        super(2131427600, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialtyBean item) {
        // Background colour and the visibility of the marker view both follow isSelect(), and both
        // are set on every bind so a recycled row never keeps a stale highlight.
        helper.setText(2131231624, item.getMajor_name())
                .setBackgroundColor(2131231092, item.isSelect() ? getContext().getResources().getColor(2131034459) :
                        getContext().getResources().getColor(2131034148)).setVisible(2131231053, item.isSelect());
    }
}
