/*
 * Binds one Holland-type result per row: its description, a name button coloured by row position
 * and a wrapping flexbox of tags. The flexbox holds at most two profession tags from the item's
 * analysis, followed by a fixed "查看更多" tag. That tag opens HtmlActivity with a fixed page passed
 * as the "link" extra.
 */
package xt.pasate.typical.ui.adapter.volunteer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import app.util.ScreenUtils2;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.AnalyseBean;
import xt.pasate.typical.ui.activity.HtmlActivity;

public class VolunteerAnalyseAdapter extends BaseQuickAdapter<AnalyseBean.EvaluationBean.HollandBean, BaseViewHolder> {


    public VolunteerAnalyseAdapter(@Nullable List<AnalyseBean.EvaluationBean.HollandBean> data) {
        super(R.layout.item_new_analyse,data);
    }

    @Override
    public void convert(BaseViewHolder helper, AnalyseBean.EvaluationBean.HollandBean item) {
        helper.setText(R.id.tv_content_choose,item.getDescription());
        SuperButton superButton= helper.getView(R.id.btn_des);
        superButton.setText(item.getName());
        // Rows 0, 1 and 2 each get their own fill colour, with setUseShape called after each
        // colour is set. Rows past 2 get no colour from this switch.
        switch (helper.getAdapterPosition()){
            case 0:
                superButton.setShapeSolidColor(getContext().getResources().getColor(R.color.font_black_color));
                superButton.setUseShape();
                break;
            case 1:
                superButton.setShapeSolidColor(getContext().getResources().getColor(R.color.item_blue_gap));
                superButton.setUseShape();
                break;
            case 2:
                superButton.setShapeSolidColor(getContext().getResources().getColor(R.color.font_blue_));
                superButton.setUseShape();
                break;
        }

        FlexboxLayout flexboxLayout=helper.getView(R.id.flexbox_more);
        // The flexbox is cleared first because holders are reused; otherwise each bind would
        // append more tags.
        flexboxLayout.removeAllViews();
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        flexboxLayout.setAlignItems(AlignItems.CENTER);
        // The loop stops once the layout holds two views. Since it was just cleared, that means at
        // most two profession tags, and a list with one entry or none simply ends early.
        for (String title:item.getAnalysis().getProfession()){
            TextView textView =new TextView(getContext());
            textView.setBackgroundResource(R.drawable.bg_tag);
            textView.setText(title);
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(ScreenUtils2.dpToPx(10),ScreenUtils2.dpToPx(3),ScreenUtils2.dpToPx(10),ScreenUtils2.dpToPx(3));
            textView.setTextColor(getContext().getResources().getColor(R.color.font_black_color));
            flexboxLayout.addView(textView);
            // addView without params gives the child the layout's default params, so margins are
            // set after adding and only when those params are FlexboxLayout.LayoutParams.
            ViewGroup.LayoutParams layoutParams=textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams){
                ((FlexboxLayout.LayoutParams) layoutParams).setMargins(0, ScreenUtils2.dpToPx(3),ScreenUtils2.dpToPx(10),ScreenUtils2.dpToPx(3));
            }
            if (flexboxLayout.getFlexItemCount()==2){
                break;
            }
        }
        // The "查看更多" tag is always added, even when there are no professions, and is styled like
        // the profession tags.
        TextView textView =new TextView(getContext());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is started from the adapter's context, the same one used to build the
                // tag views.
                Intent intent = new Intent();
                intent.setClass(getContext(), HtmlActivity.class);
                intent.putExtra("link","http://assessment.example/pages/result1/result1" );
                getContext().startActivity(intent);
            }
        });
        textView.setBackgroundResource(R.drawable.bg_tag);
        textView.setText("查看更多");
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ScreenUtils2.dpToPx(10),ScreenUtils2.dpToPx(3),ScreenUtils2.dpToPx(10),  ScreenUtils2.dpToPx(3));
        textView.setTextColor(getContext().getResources().getColor(R.color.font_black_color));
        flexboxLayout.addView(textView);
        ViewGroup.LayoutParams layoutParams=textView.getLayoutParams();
        if (layoutParams instanceof FlexboxLayout.LayoutParams){
            ((FlexboxLayout.LayoutParams) layoutParams).setMargins(0, ScreenUtils2.dpToPx(3),ScreenUtils2.dpToPx(10),ScreenUtils2.dpToPx(3));
        }

    }



}
