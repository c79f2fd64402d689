/*
 * Lists the user's consultations with each teacher, showing a title, the latest question and date,
 * an unread marker, counts, a status button and a circular avatar. The date field controls several
 * views at once, and status 99 overrides it for the button. The button is registered for child
 * clicks.
 */
package xt.pasate.typical.ui.adapter.consult;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.MyConsultBean;

/**
 * 我的问学
 */
public class MyConsultAdapter extends BaseQuickAdapter<MyConsultBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public MyConsultAdapter(@Nullable List<MyConsultBean.DataBean> data) {
        super(R.layout.item_specialty_my_consult, data);
        addChildClickViewIds(R.id.btn_is_consult);
    }

    @Override
    public void convert(BaseViewHolder helper, MyConsultBean.DataBean item) {

        // An empty date hides the date text and the clock icon and shows tv_no_consult instead.
        // The unread marker hides when unread is 0. The count is turned into a string because
        // BaseViewHolder's setText with an int argument treats that int as a string resource id.
        helper.setText(R.id.consult_title, "向" + item.getName() + "发起的咨询")
                .setGone(R.id.consult_desc, TextUtils.isEmpty(item.getQuestion()))
                .setText(R.id.consult_desc, item.getQuestion())
                .setGone(R.id.consult_date, TextUtils.isEmpty(item.getDate()))
                .setGone(R.id.ic_clock, TextUtils.isEmpty(item.getDate()))
                .setText(R.id.consult_date, item.getDate())
                .setGone(R.id.unread_view, item.getUnread() == 0)
                .setGone(R.id.tv_no_consult, !TextUtils.isEmpty(item.getDate()))
                .setText(R.id.consult_count, item.getConsultation_count() + "")
                .setText(R.id.consult_likes, item.getLikes());

        SuperButton btn_is_consult = helper.getView(R.id.btn_is_consult);

        // Status 99 shows 已结束 (ended), disables the button and switches it to the done text
        // colour. Otherwise an empty date shows 未咨询 (not consulted yet), and a date shows 进行中 (in
        // progress).
        btn_is_consult.setText(item.getStatus() == 99 ? "已结束" : TextUtils.isEmpty(item.getDate()) ? "未咨询" : "进行中");
        btn_is_consult.setEnabled(item.getStatus() != 99);
        btn_is_consult.setTextColor(item.getStatus() == 99 ? getContext().getResources().getColor(R.color.consult_btn_text_done) : getContext().getResources().getColor(R.color.consult_btn_text));
        btn_is_consult.setUseShape();

        Glide.with(getContext())
                .load(item.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.logo));
    }
}
