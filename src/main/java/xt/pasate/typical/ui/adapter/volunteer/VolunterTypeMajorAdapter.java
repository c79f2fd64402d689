/*
 * Binds the major list on the type-selection screen. The title color follows each item's check
 * flag, while the row background and the selected indicator follow its separate select flag.
 */
package xt.pasate.typical.ui.adapter.volunteer;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.AllMajorBean;

public class VolunterTypeMajorAdapter extends BaseQuickAdapter<AllMajorBean.DataBean.ListBean, BaseViewHolder> {

    public VolunterTypeMajorAdapter( @Nullable List<AllMajorBean.DataBean.ListBean> data) {
        super(R.layout.volunteer_type_left_layout, data);
    }

    @Override
    public void convert(BaseViewHolder holder, AllMajorBean.DataBean.ListBean item) {


        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so the indicator keeps
        // its space when hidden. Check and select are read independently, so a row can be checked
        // without being selected.
        holder.setText(R.id.tv_title, item.getMajor_name())
                .setTextColor(R.id.tv_title, item.isCheck() ?
                        getContext().getResources().getColor(R.color.major3) :
                        getContext().getResources().getColor(R.color.major5))
                .setBackgroundColor(R.id.ll_title_content,
                        item.isSelect() ?
                                getContext().getResources().getColor(R.color.colorAccent) :
                                getContext().getResources().getColor(R.color.white))
                .setVisible(R.id.view_selected, item.isSelect());


    }
}
