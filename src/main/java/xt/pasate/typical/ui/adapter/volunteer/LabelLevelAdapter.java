/*
 * Renders each school-level option as a label chip in a filter screen. The bean's isSelect flag
 * alone picks the look, so a change to it shows only after the row is bound again.
 */
package xt.pasate.typical.ui.adapter.volunteer;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SchoolLevelBean;

public class LabelLevelAdapter extends BaseQuickAdapter<SchoolLevelBean, BaseViewHolder> {

    public LabelLevelAdapter(@Nullable List<SchoolLevelBean> data) {
        super(R.layout.item_volunteer_screen_label,data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolLevelBean item) {
        // Selected chips get the selected background with blue text, and unselected ones the plain
        // background with gray text. Both are set in either case because a reused holder may carry
        // the other state.
        helper.setText(R.id.tv_label,item.getName())
                .setBackgroundResource(R.id.tv_label,item.isSelect()?R.drawable.bg_analyse_item_selected: R.drawable.bg_analyse_item)
                .setTextColor(R.id.tv_label,item.isSelect()?getContext().getResources().getColor(R.color.font_blue):getContext().getResources().getColor(R.color.font_gray));

    }
}
