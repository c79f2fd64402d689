/*
 * Shows each SchoolAgencyBean as a text chip in item_label_text. A selected chip gets theme_blue
 * text on subject_bg_sel, and an unselected one gets chip_text_normal text on subject_bg.
 */
package xt.pasate.typical.ui.adapter.rank;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.SchoolAgencyBean;

public class AgencyAdapter extends BaseQuickAdapter<SchoolAgencyBean, BaseViewHolder> {
    public AgencyAdapter(@Nullable List<SchoolAgencyBean> data) {
        super(R.layout.item_label_text, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolAgencyBean item) {
        // Colour and background are both chosen on every bind, so a recycled view always takes the
        // current item's selection state.
        helper.setText(R.id.text, item.getName())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }
}
