/*
 * Shows one major name per row in the list, and the row's isSelect() flag controls how it looks.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SpecialtyBean;

public class SpecialtyAdapter extends BaseQuickAdapter<SpecialtyBean, BaseViewHolder> {
    public SpecialtyAdapter(@Nullable List<SpecialtyBean> data) {
        super(R.layout.item_specialty_my_consult, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialtyBean item) {
        // A selected item gets the highlight colour on iv_indicator and shows the indicator view.
        // Otherwise the view is hidden and the divider grey is used.
        helper.setText(R.id.tv_specialty_major, item.getMajor_name())
                .setBackgroundColor(R.id.iv_indicator, item.isSelect() ? getContext().getResources().getColor(R.color.specialty_selected_bg) :
                        getContext().getResources().getColor(R.color.bg_gray_divider)).setVisible(R.id.indicator, item.isSelect());
    }
}
