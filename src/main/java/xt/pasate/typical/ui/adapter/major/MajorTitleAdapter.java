/*
 * Lists major names in item_major_title. The selected entry gets a white background and a visible
 * left line, and every other entry gets the bg_gray_divider background with the line hidden.
 */
package xt.pasate.typical.ui.adapter.major;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.AllMajorBean;

public class MajorTitleAdapter extends BaseQuickAdapter<AllMajorBean.DataBean.ListBean, BaseViewHolder> {

    public MajorTitleAdapter() {
        // This adapter is given no data list.
        super(R.layout.item_major_title, null);
    }

    @Override
    public void convert(BaseViewHolder helper, AllMajorBean.DataBean.ListBean item) {
        // The background and the left line both follow isSelect(), so changing that flag and
        // rebinding the row moves the highlight.
        helper.setText(R.id.tv_sub_major, item.getMajor_name())
                .setBackgroundColor(R.id.layout_bg, item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.bg_gray_divider))
                .setVisible(R.id.iv_left_line, item.isSelect());
    }
}
