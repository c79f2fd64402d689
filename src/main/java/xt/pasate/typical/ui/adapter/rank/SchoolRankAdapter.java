/*
 * Shows SchoolLevelBean names as selectable chips in item_label_text and can count how many
 * entries are selected.
 */
package xt.pasate.typical.ui.adapter.rank;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.SchoolLevelBean;

public class SchoolRankAdapter extends BaseQuickAdapter<SchoolLevelBean, BaseViewHolder> {
    public SchoolRankAdapter(@Nullable List<SchoolLevelBean> data) {
        super(R.layout.item_label_text, data);
    }

    /**
     * Walks the whole data list on each call and counts the items whose isSelect() is true. An
     * empty list gives 0; a list of five with two selected gives 2.
     */
    public int countSelected() {
        int count = 0;
        for (SchoolLevelBean n : getData()) {
            if (n.isSelect()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolLevelBean item) {
        // Selected chips get theme_blue text on subject_bg_sel; all others get chip_text_normal on
        // subject_bg.
        helper.setText(R.id.text, item.getName())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }
}
