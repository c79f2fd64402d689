/*
 * Renders each school-nature option as a label chip. The bean's isSelect flag decides the look,
 * which is recomputed only when the row is bound.
 */
package xt.pasate.typical.ui.adapter.volunteer;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.NatureListBean;

public class LabelNatureAdapter extends BaseQuickAdapter<NatureListBean, BaseViewHolder> {

    public LabelNatureAdapter(@Nullable List<NatureListBean> data) {
        super(R.layout.item_volunteer_screen_label,data);
    }

    @Override
    public void convert(BaseViewHolder helper, NatureListBean item) {
        // A selected chip gets the selected background and blue text, otherwise the plain
        // background and gray text. Background and colour are always both set, as holders are
        // reused across items.
        helper.setText(R.id.tv_label,item.getName())
                .setBackgroundResource(R.id.tv_label,item.isSelect()?R.drawable.bg_analyse_item_selected: R.drawable.bg_analyse_item)
                .setTextColor(R.id.tv_label,item.isSelect()?getContext().getResources().getColor(R.color.font_blue):getContext().getResources().getColor(R.color.font_gray));

    }
}
