/*
 * Lists specialists with a name, an HTML introduction, a Glide-loaded avatar and a row of tag
 * chips built in code. On each bind the chip container is emptied, then one styled TextView per
 * tag is added with a 5dp right margin. Supports paged loading through LoadMoreModule.
 */
package xt.pasate.typical.ui.adapter.specialist;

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

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import app.util.ScreenUtils2;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SpecialistBean;

public class SpecialistAdapter extends BaseQuickAdapter<SpecialistBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    
    public SpecialistAdapter(@Nullable List<SpecialistBean.ListBean> data) {
        super(R.layout.item_specialist, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, SpecialistBean.ListBean item) {
        // Html.fromHtml turns the introduction's markup into styled text before it is shown.
        helper.setText(R.id.title, item.getName())
                .setText(R.id.content, Html.fromHtml(item.getIntroduce()));
        Glide.with(getContext())
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        FlexboxLayout label = helper.getView(R.id.label);
        // Rows are recycled, so clearing first stops a previous item's chips from piling up beside
        // this item's tags.
        label.removeAllViews();
        // An empty tag list leaves the container with no chips.
        for (String tag : item.getTag()) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.specialist_tag_bg);
            textView.setText(tag);
            // The one-argument setTextSize takes scale-independent pixels, so this is 10sp.
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            // Padding is 5dp left and right and 1dp top and bottom, turned into pixels by
            // ScreenUtils2.dpToPx.
            textView.setPadding(ScreenUtils2.dpToPx(5.0F), ScreenUtils2.dpToPx(1.0F),
                    ScreenUtils2.dpToPx(5.0F), ScreenUtils2.dpToPx(1.0F));
            textView.setTextColor(getContext().getResources().getColor(R.color.tab_text_selected));
            label.addView(textView);
            // The params are read only after addView, because the FlexboxLayout supplies the
            // child's FlexboxLayout.LayoutParams when it is added. Before that, the new TextView
            // has no params to set a margin on.
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) layoutParams).setMargins(0, 0, ScreenUtils2.dpToPx(5.0F), 0);
            }
        }
    }
}
