/*
 * Builds a small grid by hand for each score-line entry. It has a header row of column titles and,
 * beneath it, one vertical column per sub-entry holding inflated batch and score cells. Both rows
 * are cleared before each bind and then padded with blank columns up to three, so every grid keeps
 * three equal-width columns even when there are fewer sub-entries.
 */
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

public class ScoreLineAdapter extends BaseQuickAdapter<ScoreLineBean.DataBean, BaseViewHolder> {
    /**
     * Only subclasses or code in the same package can create it. The base class gets layout id 0
     * and no data.
     */
    protected ScoreLineAdapter() {
        super(0, null);
    }


    @Override
    public void convert(BaseViewHolder helper, ScoreLineBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());

        LinearLayout layout = helper.getView(R.id.layout);
        LinearLayout sub_title = helper.getView(R.id.layout_time);
        // Both containers are cleared first because recycled rows would otherwise keep the columns
        // from their previous item.
        sub_title.removeAllViews();
        layout.removeAllViews();
        LinearLayout.LayoutParams params;
        for (ScoreLineBean.DataBean.ListBeanXX beanXX : item.getList()) {
            TextView view = new TextView(getContext());
            // A width of 0 with weight 1 makes every header and column share the row width
            // equally.
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(params);
            view.setText(beanXX.getName());
            view.setPadding(0, ScreenUtils2.dpToPx(9), 0, ScreenUtils2.dpToPx(9));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(12);
            view.setTextColor(getContext().getResources().getColor(R.color.score_line_text));
            sub_title.addView(view);

            LinearLayout child_layout = new LinearLayout(getContext());
            child_layout.setOrientation(LinearLayout.VERTICAL);
            child_layout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            child_layout.setGravity(Gravity.CENTER);
            for (int i = 0; i < beanXX.getList().size(); i++) {
                View child = LayoutInflater.from(getContext()).inflate(R.layout.item_score_line_child, null);
                LinearLayout type = child.findViewById(R.id.layout_bg);
                TextView batch = child.findViewById(R.id.tv_batch);
                TextView score = child.findViewById(R.id.tv_score);

                // A colour index of 1 picks the blue cell style. Any other value, including 0,
                // picks the yellow one.
                if (beanXX.getList().get(i).getColor_index() == 1) {
                    batch.setBackgroundColor(getContext().getResources().getColor(R.color.legend_5));
                    type.setBackgroundResource(R.drawable.lin_blue_bg);
                } else {
                    batch.setBackgroundColor(getContext().getResources().getColor(R.color.legend_0));
                    type.setBackgroundResource(R.drawable.lin_yellow_bg);
                }


                // Only the first inner entry of each cell is shown, so each inner list needs at
                // least one element.
                batch.setText(beanXX.getList().get(i).getList().get(0).getBatch());
                score.setText(beanXX.getList().get(i).getList().get(0).getScore());

                child_layout.addView(child);

            }

            layout.addView(child_layout);


        }
        // fill up to three columns with empty placeholders
        int size = 3 - item.getList().size();
        // With two sub-entries, size is 1 and one blank column is added. With three or more, size
        // is 0 or negative and the loop adds nothing.
        for (int i = 0; i < size; i++) {
            LinearLayout child_layout1 = new LinearLayout(getContext());
            child_layout1.setOrientation(LinearLayout.VERTICAL);
            child_layout1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            child_layout1.setGravity(Gravity.CENTER);


            layout.addView(child_layout1);
            // The blank header keeps the title row aligned with the blank column below it.
            TextView view = new TextView(getContext());
            view.setPadding(0, (ScreenUtils2.dpToPx(9)), 0, (ScreenUtils2.dpToPx(9)));
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            view.setTextColor(getContext().getResources().getColor(R.color.score_line_text));
            sub_title.addView(view);
        }


    }


}
