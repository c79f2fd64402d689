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

import xt.pasate.typical.bean.SpecialistBean;

/**
 * Renders SpecialistBean.ListBean rows: name, HTML introduction, avatar and a wrap-around row of
 * tag chips.
 */
public class SpecialistAdapter extends BaseQuickAdapter<SpecialistBean.ListBean, BaseViewHolder> implements d_2 {
    public SpecialistAdapter(@Nullable List<SpecialistBean.ListBean> data) {
        super(2131427599, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialistBean.ListBean item) {
        helper.setText(2131231573, item.getName())
                .setText(2131231538, Html.fromHtml(item.getIntroduce()));

        ImageView imageView = helper.getView(2131231031);
        Glide.with(getContext()).load(item.getAvatar()).into(imageView);

        FlexboxLayout flexboxLayout = helper.getView(2131231181);
        // Rows are recycled, so old tag chips must be cleared first or tags from an earlier item
        // would pile up.
        flexboxLayout.removeAllViews();
        // getTag() must not be null; an empty list leaves the row with no chips.
        for (String list : item.getTag()) {
            TextView t = new TextView(getContext());
            t.setBackgroundResource(2131165619);
            t.setText(list);
            t.setTextSize(10);
            t.setGravity(Gravity.CENTER);
            t.setPadding(g_2.a(5), g_2.a(1), g_2.a(5), g_2.a(1));
            t.setTextColor(getContext().getResources().getColor(2131034206));
            flexboxLayout.addView(t);

            // Layout params exist only after addView, so the right margin is set after adding; it
            // spaces chips apart with no trailing gap on the left.
            ViewGroup.LayoutParams params = t.getLayoutParams();
            if (params instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams pp = (FlexboxLayout.LayoutParams) params;
                pp.setMargins(0, 0, g_2.a(5), 0);
            }
        }
    }

}
