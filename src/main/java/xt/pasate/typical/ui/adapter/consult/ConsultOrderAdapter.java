/*
 * Binds each consultation or membership order to a row with its name, order number, time, amount,
 * an optional refund-denial note, a cancel button, a product image and a status label. Whether the
 * cancel button shows depends on both the order's age and its refund status. Taps on the button
 * reach the adapter's child-click listener.
 */
package xt.pasate.typical.ui.adapter.consult;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import app.util.DateUtils;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ConsultOrderBean;

public class ConsultOrderAdapter extends BaseQuickAdapter<ConsultOrderBean, BaseViewHolder> implements LoadMoreModule {
    public ConsultOrderAdapter(@Nullable List<ConsultOrderBean> data) {
        super(R.layout.adapter_consult_order, data);
        addChildClickViewIds(R.id.cancel_order);
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultOrderBean item) {
        // The denial line is hidden whenever the reason is null or empty. The cancel button is
        // hidden when the order is older than the limit or its refund status is anything but 0.
        // created_time is scaled from seconds to milliseconds with a long 1000L so the product
        // cannot overflow int, and 3600000 ms makes the unit one hour.
        helper.setText(R.id.consult_title, item.getName())
                .setText(R.id.order_number, item.getOrder_sn())
                .setText(R.id.order_time, item.getUpdatetime())
                .setText(R.id.consult_price, item.getAmount())
                .setGone(R.id.refund_title, TextUtils.isEmpty(item.getRefund_denial_reason()))
                .setText(R.id.refund_title, item.getRefund_denial_reason());

        // refunds can only be requested within 48 hours of ordering
        helper.setGone(R.id.cancel_order, DateUtils.divideDifference(DateUtils.getCurrentTimeMillis(), item.getCreated_time() * 1000L, 3600000) > 48 || item.getRefund_status() != 0);

        // Type 2 orders use the consultation image. Other orders pick a membership image by level
        // 1 or 2, and any other level loads no image here.
        if (item.getType() == 2) {
            Glide.with(getContext())
                    .load(R.drawable.order_consult_image)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.consult_logo));
        } else if (item.getLevel() == 1) {
            Glide.with(getContext())
                    .load(R.drawable.order_vip1_image)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.consult_logo));
        } else if (item.getLevel() == 2) {
            Glide.with(getContext())
                    .load(R.drawable.order_vip2_image)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.consult_logo));
        }

        // The refund codes map as follows: 0 is success (交易成功), 1 is under review, 98 is refund
        // failed and 99 is refund done.
        switch (item.getRefund_status()) {
            case 0:
                helper.setText(R.id.tv_refund_status, "交易成功");
                break;
            case 1:
                helper.setText(R.id.tv_refund_status, "退款审核中");
                break;
            case 98:
                helper.setText(R.id.tv_refund_status, "退款失败");
                break;
            case 99:
                helper.setText(R.id.tv_refund_status, "退款完成");
                break;
        }

    }
}
