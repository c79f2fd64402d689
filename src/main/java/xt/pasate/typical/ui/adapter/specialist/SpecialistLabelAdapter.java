/*
 * Renders selectable label chips from SpecialistLabelBean items, showing each label and styling it
 * by the item's select flag. The selection lives in each bean and is only read when a row is
 * bound, so a chip restyles only after its row is bound again.
 */
package xt.pasate.typical.ui.adapter.specialist;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.SpecialistLabelBean;

public class SpecialistLabelAdapter extends BaseQuickAdapter<SpecialistLabelBean, BaseViewHolder> {
    public SpecialistLabelAdapter(@Nullable List<SpecialistLabelBean> data) {
        super(R.layout.item_label_text, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, SpecialistLabelBean item) {
        // Text colour and background are both set in each state, so a recycled row never keeps the
        // selected look of the item it last showed.
        helper.setText(R.id.text, item.getLabel())
                .setTextColor(R.id.text, item.isSelect() ?
                        getContext().getResources().getColor(R.color.white) :
                        getContext().getResources().getColor(R.color.chip_text_normal2))
                .setBackgroundResource(R.id.text, item.isSelect() ?
                        R.drawable.label_select_bg :
                        R.drawable.label_defalt_bg);
    }
}
