/*
 * Binds each city entry to one label chip. The area name becomes the chip text, and the entry's
 * selection flag picks both the text colour and the background, so a chip is drawn as selected or
 * unselected each time its row is bound.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.CityBean;

public class HotCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public HotCityAdapter(@Nullable List<CityBean> data) {
        super(R.layout.item_label_text, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.text, item.getArea_name())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }
}
