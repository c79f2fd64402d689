/*
 * Renders school-nature options as selectable chips and counts how many are selected. Each chip's
 * color and background follow the select flag of its NatureListBean.
 */
package xt.pasate.typical.ui.adapter.college;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.NatureListBean;

public class CollegeNatureAdapter extends BaseQuickAdapter<NatureListBean, BaseViewHolder> {

    public CollegeNatureAdapter(@Nullable List<NatureListBean> data) {
        super(R.layout.item_label_text, data);
    }

    /**
     * Scans the whole data list on every call, so the count always matches the current flags. It
     * returns 0 for an empty list.
     */
    public int getSelectedCount() {
        int len = 0;
        for (NatureListBean nature : getData()) {
            if (nature.isSelect()) {
                len++;
            }
        }
        return len;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NatureListBean subjectBean) {
        // Uses the same chip styling as the major chips: theme blue with subject_bg_sel when
        // selected, chip_text_normal with subject_bg otherwise.
        baseViewHolder
                .setText(R.id.text, subjectBean.getName())
                .setTextColor(R.id.text, subjectBean.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, subjectBean.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }
}
