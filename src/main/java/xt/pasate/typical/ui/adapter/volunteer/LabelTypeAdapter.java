/*
 * Renders each school-type option as a label chip in the same way as the level and nature lists.
 * The bean's isSelect flag picks the look each time the row is bound.
 */
package xt.pasate.typical.ui.adapter.volunteer;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SchoolTypeListBean;

public class LabelTypeAdapter extends BaseQuickAdapter<SchoolTypeListBean, BaseViewHolder> {

    public LabelTypeAdapter(@Nullable List<SchoolTypeListBean> data) {
        super(R.layout.item_volunteer_screen_label,data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolTypeListBean item) {
        // Both branches set background and text colour, so a recycled chip never keeps the
        // selected or unselected look of a previous item. Selected uses blue text and unselected
        // gray.
        helper.setText(R.id.tv_label,item.getName())
                .setBackgroundResource(R.id.tv_label,item.isSelect()?R.drawable.bg_analyse_item_selected: R.drawable.bg_analyse_item)
                .setTextColor(R.id.tv_label,item.isSelect()?getContext().getResources().getColor(R.color.font_blue):getContext().getResources().getColor(R.color.font_gray));

    }
}
