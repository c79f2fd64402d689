/*
 * Renders selectable option chips in a school detail. A selected chip gets the orange-named
 * background and white text, and an unselected one gets grey. When laid out by a
 * FlexboxLayoutManager, each chip is also set to grow and fill its line.
 */
package xt.pasate.typical.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SchoolDetailBean;

/**
 * 学校详情中的数据可选项
 */
public class DetailSubjectNameAdapter extends BaseQuickAdapter<SchoolDetailBean.ShiftLineBean, BaseViewHolder> implements LoadMoreModule {
    public DetailSubjectNameAdapter(@Nullable List<SchoolDetailBean.ShiftLineBean> data) {
        super(R.layout.item_choose_subject, data);

    }

    @Override
    public void convert(BaseViewHolder helper, SchoolDetailBean.ShiftLineBean item) {
        // Background and text colour are both reset on every bind, so a recycled chip cannot keep
        // the selection look of another item.
        helper.setText(R.id.txt_name, item.getName())
                .setBackgroundResource(R.id.txt_name, item.isSelect() ? R.drawable.subject_org : R.drawable.subject_gray);
        helper.setTextColor(R.id.txt_name, item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.text_third_color));

        LinearLayout subject = helper.getView(R.id.layout_item);
        //重新指定布局参数
        ViewGroup.LayoutParams layoutParams = subject.getLayoutParams();
        // The params are Flexbox params only under a FlexboxLayoutManager; the instanceof check
        // prevents a ClassCastException under any other manager. A flexGrow of 1 lets the chips in
        // a line share its spare width.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexGrow(1);
        }
    }
}
