package xt.pasate.typical.ui.adapter.major;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.AllMajorBean;

/**
 * Binds a major name and marks the selected row with another background and a visible indicator.
 */
public class MajorTitleAdapter extends BaseQuickAdapter<AllMajorBean.DataBean.ListBean, BaseViewHolder> {

    public MajorTitleAdapter() {
        // This adapter is given no data list.
        super(R.layout.item_major_title, null);
    }

    @Override
    public void convert(BaseViewHolder helper, AllMajorBean.DataBean.ListBean item) {
        helper.setText(2131231818, item.getMajor_name())
                .setBackgroundColor(2131231141, item.isSelect() ? getContext().getResources().getColor(2131034584) : getContext().getResources().getColor(2131034148))
                .setVisible(2131231094, item.isSelect());
    }
}
