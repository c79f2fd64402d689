package xt.pasate.typical.ui.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.PayInfoBean;

/**
 * Membership package row whose background depends on the level.
 */
public class VipMealAdapter extends BaseQuickAdapter<PayInfoBean.ListBean, BaseViewHolder> {
    public VipMealAdapter(@Nullable List<PayInfoBean.ListBean> data) {
        super(2131427724, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PayInfoBean.ListBean item) {
        helper.setText(2131231658, item.getCount());

        LinearLayout layout = helper.getView(2131231141);
        // Levels 1 to 3 each pick their own background; any other level uses the last one.
        helper.setBackgroundResource(2131231141, item.getLevel() == 1 ? 2131165852 : item.getLevel() == 2 ? 2131165853 : item.getLevel() == 3 ? 2131165854 : 2131165855);
    }
}
