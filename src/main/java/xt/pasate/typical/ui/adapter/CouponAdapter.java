/*
 * Renders coupons and styles each row as either usable or used from its status code. It also
 * registers the can-use icon for child clicks, so taps on it reach the adapter's child-click
 * listener.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.util.DateUtils;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.CouponsBean;

/**
 * 优惠券
 */
public class CouponAdapter extends BaseQuickAdapter<CouponsBean.ListBean, BaseViewHolder> {
    public CouponAdapter(@Nullable List<CouponsBean.ListBean> data) {
        super(R.layout.item_rv_coupon, data);
        // Without this registration, taps on img_coupon_can_use would not be passed to the
        // child-click listener.
        addChildClickViewIds(
                R.id.img_coupon_can_use);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponsBean.ListBean item) {
        // Only status 1 counts as valid; any other status gets the greyed colours and the used
        // background.
        boolean unused = item.getStatus() == 1; //标识当前优惠券是否有效
        // The two icons swap with validity: a valid coupon shows img_coupon_can_use and hides
        // img_select_coupon, otherwise the reverse. Status 2 picks the enabled select drawable.
        helper.setText(R.id.txt_coupon_money, item.getAmount())
                .setTextColorRes(R.id.txt_coupon_money, unused ? R.color.mainColor : R.color.text_color)
                .setTextColorRes(R.id.txt_symbol, unused ? R.color.mainColor : R.color.text_color)
                .setBackgroundResource(R.id.layout_item, unused ? R.drawable.bg_coupon_unused : R.drawable.bg_coupon_used)
                .setText(R.id.txt_name, item.getName())
                .setTextColorRes(R.id.txt_name, unused ? R.color.text_black : R.color.text_list_color)
                .setText(R.id.txt_content, item.getDescription())
                .setGone(R.id.img_select_coupon, unused)
                .setGone(R.id.img_coupon_can_use, !unused)
                .setBackgroundResource(R.id.img_select_coupon, item.getStatus() == 2 ? R.drawable.coupon_select_enable : R.drawable.coupon_select)
                .setTextColorRes(R.id.txt_content, unused ? R.color.text_black : R.color.text_hint_color)
                .setText(R.id.txt_coupon_end_time, "有效期" + DateUtils.formatDate(item.getEndtime() * 1000L))
                .setTextColorRes(R.id.txt_coupon_end_time, !unused ? R.color.text_hint_color : R.color.text_black);

    }


}
