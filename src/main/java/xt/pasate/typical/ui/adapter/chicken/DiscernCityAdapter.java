/*
 * Renders the province column of a picker. Each ChickenSchoolBean row shows its province name; the
 * selected row gets a white background and a different text color, while other rows use the gray
 * divider background.
 */
package xt.pasate.typical.ui.adapter.chicken;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ChickenSchoolBean;

public class DiscernCityAdapter extends BaseQuickAdapter<ChickenSchoolBean, BaseViewHolder> {
    public DiscernCityAdapter(@Nullable List<ChickenSchoolBean> data) {
        super(R.layout.item_discern_city, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChickenSchoolBean item) {
        // Highlighting is read only from isSelect, so the host must update the flags and refresh
        // the rows to move the highlight.
        helper.setText(R.id.tv_province_name, item.getProvince_name())
                .setBackgroundColor(R.id.layout_bg, item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.bg_gray_divider))
                .setTextColor(R.id.tv_province_name, item.isSelect() ? getContext().getResources().getColor(R.color.score_line_text) : getContext().getResources().getColor(R.color.filter_text_selected))

        ;
    }
}
