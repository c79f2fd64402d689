/*
 * Renders chart legend entries as a name plus a coloured marker. The marker colour depends on the
 * row position and on which of two palettes the mode string selects. Positions 0 to 3 have a fixed
 * colour in each palette, and both palettes use the same colour at position 3.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SchoolDetailBean;

public class LegendAdapter extends BaseQuickAdapter<SchoolDetailBean.ShiftLineBean.ListBeanX, BaseViewHolder> implements LoadMoreModule {
    /**
     * Palette selector that is read on every bind, so changing it only affects rows when they are
     * bound again.
     */
    public String mode;

    public LegendAdapter(@Nullable List<SchoolDetailBean.ShiftLineBean.ListBeanX> data, String mode) {
        super(R.layout.item_legend, data);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolDetailBean.ShiftLineBean.ListBeanX item) {
        helper.setText(R.id.tv_name, item.getName());
        // The literal is on the left of the comparison, so a null mode takes the second palette
        // instead of throwing.
        if ("人数".equals(mode)) {
            // Rows at position 4 or later match no case, so no marker colour is set for them here.
            switch (helper.getAdapterPosition()) {
                case 0:
                    helper.setTextColorRes(R.id.tv_circle, R.color.legend_0);
                    break;
                case 1:
                    helper.setTextColorRes(R.id.tv_circle, R.color.legend_1);
                    break;
                case 2:
                    helper.setTextColorRes(R.id.tv_circle, R.color.label_text_accent);
                    break;
                case 3:
                    helper.setTextColorRes(R.id.tv_circle, R.color.legend_3);
                    break;
            }
        } else {
            switch (helper.getAdapterPosition()) {
                case 0:
                    helper.setTextColorRes(R.id.tv_circle, R.color.legend_4);
                    break;
                case 1:
                    helper.setTextColorRes(R.id.tv_circle, R.color.legend_5);
                    break;
                case 2:
                    helper.setTextColorRes(R.id.tv_circle, R.color.legend_6);
                    break;
                case 3:
                    helper.setTextColorRes(R.id.tv_circle, R.color.legend_3);
                    break;
            }
        }
    }
}
