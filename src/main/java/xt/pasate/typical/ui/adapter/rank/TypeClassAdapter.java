/*
 * Shows SchoolTypeListBean names as label chips in item_label_text, styled as selected or normal
 * by isSelect(), and can count the selected entries.
 */
package xt.pasate.typical.ui.adapter.rank;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.SchoolTypeListBean;

public class TypeClassAdapter extends BaseQuickAdapter<SchoolTypeListBean, BaseViewHolder> {
    public TypeClassAdapter(@Nullable List<SchoolTypeListBean> data) {
        super(R.layout.item_label_text, data);
    }

    /**
     * Makes a full pass over getData() on every call. It returns 0 for an empty list; with three
     * of four entries selected it returns 3.
     */
    public int countSelected() {
        int count = 0;
        for (SchoolTypeListBean n : getData()) {
            if (n.isSelect()) {
                count++;
            }
        }
        return count;
    }


    @Override
    public void convert(BaseViewHolder helper, SchoolTypeListBean item) {
        // Selected chips get theme_blue text on subject_bg_sel and the rest get chip_text_normal
        // on subject_bg. Both are set on every bind, so recycled chips match their item.
        helper.setText(R.id.text, item.getName())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }
}
