/*
 * Shows each subject entry as a chip whose text colour and background follow its selection flag,
 * using the same scheme as the city and province chips.
 */
package xt.pasate.typical.ui.adapter;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xt.pasate.typical.bean.ObjectBean;

public class ObjectAdapter extends BaseQuickAdapter<ObjectBean.ListBean, BaseViewHolder> {

    /**
     * Only subclasses or code in the same package can create it. The base class receives layout id
     * 0 and no initial data.
     */
    protected ObjectAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ObjectBean.ListBean item) {
        helper.setText(R.id.text, item.getSubject_name())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg
                );
    }
}
