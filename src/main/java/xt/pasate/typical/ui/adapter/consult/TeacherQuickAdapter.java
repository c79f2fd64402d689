/*
 * Renders a sectioned teacher list in which each TeacherSection wraps either a String for a header
 * or a TeacherBean for a normal row. convertHeader and convert forward to bindHeader and
 * bindTeacher. A teacher row's background is chosen from the section tag, and its consult button
 * is registered for child clicks.
 */
package xt.pasate.typical.ui.adapter.consult;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.TeacherBean;
import xt.pasate.typical.bean.TeacherSection;

/**
 * 老师列表 适配器
 */
public class TeacherQuickAdapter extends BaseSectionQuickAdapter<TeacherSection, BaseViewHolder> {

    public TeacherQuickAdapter(int sectionHeadResId, int layoutResId, List<TeacherSection> data) {
        super(layoutResId, data);
        setNormalLayout(sectionHeadResId);
        addChildClickViewIds(R.id.consult_send);
    }

    @Override
    public void convert(BaseViewHolder helper, TeacherSection item) {
        bindTeacher(helper, item);
    }

    public void bindHeader(BaseViewHolder helper, TeacherSection item) {

        // Only String payloads are shown; a payload of any other type leaves the header text
        // untouched.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.consult_content, (String) item.getObject());
        }
    }

    @Override
    public void convertHeader(BaseViewHolder helper, TeacherSection item) {
        bindHeader(helper, item);
    }

    public void bindTeacher(BaseViewHolder helper, TeacherSection item) {

        // The cast assumes that every non-header section wraps a TeacherBean; any other payload
        // throws a ClassCastException here.
        TeacherBean entity = (TeacherBean) item.getObject();

        // When is_serving is 0 the button shows the fee, so a fee of 50 gives ¥50咨询; otherwise it
        // reads 立即咨询 (consult now). The description is parsed as HTML before it is displayed.
        helper.setText(R.id.consult_title, entity.getName())
                .setText(R.id.consult_count, entity.getConsultation_count() + "")
                .setText(R.id.consult_likes, entity.getLikes())
                .setText(R.id.consult_send, entity.getIs_serving() == 0 ? "¥" + entity.getFee() + "咨询" : "立即咨询")
                .setText(R.id.descriptions, Html.fromHtml(entity.getDescription()));

        Glide.with(getContext())
                .load(entity.getAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.logo));

        // Tag -1 selects the top background drawable and -2 the bottom one; every other tag gives
        // a plain white fill.
        switch (item.getTag()) {
            case -2:
                helper.setBackgroundResource(R.id.layout, R.drawable.white_bg_12_bottom);
                break;
            case -1:
                helper.setBackgroundResource(R.id.layout, R.drawable.white_bg_12_top);
                break;
            default:
                helper.setBackgroundColor(R.id.layout, Color.WHITE);
                break;
        }
    }
}
