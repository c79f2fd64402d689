package xt.pasate.typical.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ScreenUtils2;

import xt.pasate.typical.bean.ScoreLineBean;

/**
 * Year block that builds one column per group, with a title row above it, and pads to three
 * columns.
 */
public class ScoreLineAdapter extends BaseQuickAdapter<ScoreLineBean.DataBean, BaseViewHolder> {
    protected ScoreLineAdapter() {
        super(0, null);
    }


    @Override
    public void convert(BaseViewHolder helper, ScoreLineBean.DataBean item) {
        helper.setText(2131231745, item.getName());

        // Both containers are cleared because the row may be recycled and the views are added on
        // every bind.
        LinearLayout layout = helper.getView(R.id.layout);
        LinearLayout sub_title = helper.getView(2131231209);
        sub_title.removeAllViews();
        layout.removeAllViews();
        LinearLayout.LayoutParams params;
        for (ScoreLineBean.DataBean.ListBeanXX beanXX : item.getList()) {
            TextView view = new TextView(getContext());
            // Width 0 with weight 1 gives every column an equal share of the row.
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(params);
            view.setText(beanXX.getName());
            view.setPadding(0, ScreenUtils2.dpToPx(9), 0, ScreenUtils2.dpToPx(9));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(12);
            view.setTextColor(getContext().getResources().getColor(2131034179));
            sub_title.addView(view);

            LinearLayout child_layout = new LinearLayout(getContext());
            child_layout.setOrientation(LinearLayout.VERTICAL);
            child_layout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            child_layout.setGravity(Gravity.CENTER);
            // Each inner entry adds one cell to this column, and the cells stack vertically.
            for (int i = 0; i < beanXX.getList().size(); i++) {
                View child = LayoutInflater.from(getContext()).inflate(2131427651, null);
                LinearLayout type = child.findViewById(2131231141);
                TextView batch = child.findViewById(2131231641);
                TextView score = child.findViewById(2131231800);

                // Colour index 1 selects the second style; any other value falls back to the
                // default style.
                if (beanXX.getList().get(i).getColor_index() == 1) {
                    batch.setBackgroundColor(getContext().getResources().getColor(2131034250));
                    type.setBackgroundResource(2131165520);
                } else {
                    batch.setBackgroundColor(getContext().getResources().getColor(2131034174));
                    type.setBackgroundResource(2131165521);
                }


                // Only the first sub-entry is shown, so each inner list must hold at least one
                // element.
                batch.setText(beanXX.getList().get(i).getList().get(0).getBatch());
                score.setText(beanXX.getList().get(i).getList().get(0).getScore());

                child_layout.addView(child);

            }

            layout.addView(child_layout);


        }
        // fill up to three columns with empty placeholders
        int size = 3 - item.getList().size();
        // With three or more groups the size is zero or negative and no padding is added; with one
        // group, two blank columns keep the widths aligned.
        for (int i = 0; i < size; i++) {
            LinearLayout child_layout1 = new LinearLayout(getContext());
            child_layout1.setOrientation(LinearLayout.VERTICAL);
            child_layout1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            child_layout1.setGravity(Gravity.CENTER);


            // Each blank column gets a matching blank title so the titles stay in line with the
            // columns.
            layout.addView(child_layout1);
            TextView view = new TextView(getContext());
            view.setPadding(0, (ScreenUtils2.dpToPx(9)), 0, (ScreenUtils2.dpToPx(9)));
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            view.setTextColor(getContext().getResources().getColor(2131034179));
            sub_title.addView(view);
        }


    }


}
