/*
 * Fills each specialist list row with the name, the HTML-formatted introduction, the avatar loaded
 * by Glide, and a wrapping row of tag labels. The labels are rebuilt on every bind.
 */
package xt.pasate.typical.ui.adapter;

import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import d.c.a.a.a.i.d_2;

import java.util.List;

import k.a.a.g.g_2;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SpecialistBean;

public class SpecialistAdapter extends BaseQuickAdapter<SpecialistBean.ListBean, BaseViewHolder> implements d_2 {
    public SpecialistAdapter(@Nullable List<SpecialistBean.ListBean> data) {
        super(R.layout.item_specialist_consult_details, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialistBean.ListBean item) {
        // Html.fromHtml turns the introduction's markup into styled text before it is set.
        helper.setText(R.id.text_name, item.getName())
                .setText(R.id.super_introduce, Html.fromHtml(item.getIntroduce()));

        ImageView imageView = helper.getView(R.id.head_image);
        Glide.with(getContext()).load(item.getAvatar()).into(imageView);

        FlexboxLayout flexboxLayout = helper.getView(R.id.layout_pro_labels);
        // Rows are recycled, so the labels from the previously bound item must be removed first,
        // or tags would pile up.
        flexboxLayout.removeAllViews();
        // One label is made per tag, and an empty tag list leaves the container empty.
        for (String list : item.getTag()) {
            TextView t = new TextView(getContext());
            t.setBackgroundResource(R.drawable.picture_ic_flash_off);
            t.setText(list);
            t.setTextSize(10);
            t.setGravity(Gravity.CENTER);
            t.setPadding(g_2.a(5), g_2.a(1), g_2.a(5), g_2.a(1));
            t.setTextColor(getContext().getResources().getColor(R.color.label_text_accent));
            flexboxLayout.addView(t);

            // The container creates the layout params during addView, so the 5-unit right margin
            // that spaces the labels can only be set afterward.
            ViewGroup.LayoutParams params = t.getLayoutParams();
            if (params instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams pp = (FlexboxLayout.LayoutParams) params;
                pp.setMargins(0, 0, g_2.a(5), 0);
            }
        }
    }

}
