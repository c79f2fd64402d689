/*
 * Shows province names as selectable chips, using the same item_label_text layout and select
 * styling as the specialist labels. It reads the name and select flag from each ProvinceBean.
 * Styling is applied only on bind, so a changed flag shows once the row is bound again.
 */
package xt.pasate.typical.ui.adapter.specialist;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.ProvinceBean;

public class SpecialistProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
    public SpecialistProvinceAdapter(@Nullable List<ProvinceBean> data) {
        super(R.layout.item_label_text, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProvinceBean item) {
        // Each branch sets both text colour and background, so a recycled chip never keeps a
        // previous province's selected styling.
        helper.setText(R.id.text, item.getProvince())
                .setTextColor(R.id.text, item.isSelect() ?
                        getContext().getResources().getColor(R.color.white) :
                        getContext().getResources().getColor(R.color.chip_text_normal2))
                .setBackgroundResource(R.id.text, item.isSelect() ?
                        R.drawable.label_select_bg :
                        R.drawable.label_defalt_bg);
    }
}
