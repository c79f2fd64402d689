/*
 * Shows each membership plan option with its count text and a background picked from four
 * drawables by the plan level.
 */
package xt.pasate.typical.ui.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.PayInfoBean;

public class VipMealAdapter extends BaseQuickAdapter<PayInfoBean.ListBean, BaseViewHolder> {
    public VipMealAdapter(@Nullable List<PayInfoBean.ListBean> data) {
        super(R.layout.item_vip_meal, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayInfoBean.ListBean item) {
        helper.setText(R.id.tv_count, item.getCount());

        LinearLayout layout = helper.getView(R.id.layout_bg);
        // Levels 1, 2 and 3 each map to their own background. Any other value, such as 0 or 5,
        // falls through to the fourth one.
        helper.setBackgroundResource(R.id.layout_bg, item.getLevel() == 1 ? R.drawable.vip_v1_bg : item.getLevel() == 2 ? R.drawable.vip_v2_bg : item.getLevel() == 3 ? R.drawable.vip_v3_bg : R.drawable.vip_v4_bg);
    }
}
