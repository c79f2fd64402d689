/*
 * Renders each CityListBean name as a chip in item_label_text, and switches its text colour and
 * background between the selected and normal styles by isSelect().
 */
package xt.pasate.typical.ui.adapter.rank;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.CityListBean;

public class CityAdapter extends BaseQuickAdapter<CityListBean, BaseViewHolder> {
    public CityAdapter(@Nullable List<CityListBean> data) {
        super(R.layout.item_label_text, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityListBean item) {
        // Selected chips get theme_blue text on subject_bg_sel; the rest get chip_text_normal on
        // subject_bg. Setting both on each bind keeps reused views in step with their item.
        helper.setText(R.id.text, item.getName())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }
}
