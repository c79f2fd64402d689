/*
 * Binds each SubjectBean to a chip-style text view that shows its major name, and switches the
 * text color and background between a selected look and a normal look based on the bean's select
 * flag.
 */
package xt.pasate.typical.ui.adapter.analyse;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xt.pasate.typical.bean.SubjectBean;

public class AnalyseChildAdapter extends BaseQuickAdapter<SubjectBean, BaseViewHolder> {
    protected AnalyseChildAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SubjectBean subjectBean) {
        // Both color and background follow isSelect alone, so flipping the flag and refreshing the
        // item is enough to change the chip's look.
        baseViewHolder
                .setText(R.id.text, subjectBean.getMajor_name())
                .setTextColor(R.id.text, subjectBean.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, subjectBean.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }
}
