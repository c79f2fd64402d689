/*
 * Renders one row per year with a nested table of score lines. The row's container is emptied,
 * then refilled with one inflated child per line item, each showing type, batch and score on a
 * striped background.
 */
package xt.pasate.typical.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.ProvinceLineBean;

public class ProvinceScoreLineAdapter extends BaseQuickAdapter<ProvinceLineBean, BaseViewHolder> {

    public ProvinceScoreLineAdapter(@Nullable List<ProvinceLineBean> data) {
        super(R.layout.item_province_score_line, data);


    }


    @Override
    public void convert(BaseViewHolder helper, ProvinceLineBean item) {
        helper.setText(R.id.tv_name, item.getYear() + "年");

        LinearLayout layout = helper.getView(R.id.layout);
        // Rows are recycled, so without this the children from an earlier binding would stay and
        // the new ones would be appended after them.
        layout.removeAllViews();
        for (int i = 0; i < item.getItem().size(); i++) {
            // Inflating with no parent means the child's root layout attributes are not applied
            // when it is added.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_province_score_line_child, null);
            LinearLayout layout1 = view.findViewById(R.id.layout_bg);
            TextView name = view.findViewById(R.id.tv_type);
            TextView bottom_number = view.findViewById(R.id.tv_batch);
            TextView score = view.findViewById(R.id.tv_score);
            // Stripes alternate by index within the year: item 0 uses the even colour, item 1 the
            // odd colour, and so on.
            if (i % 2 == 0) {
                layout1.setBackgroundColor(getContext().getResources().getColor(R.color.row_bg_even));
            } else {
                layout1.setBackgroundColor(getContext().getResources().getColor(R.color.row_bg_odd));

            }
            name.setText(item.getItem().get(i).getType());
            bottom_number.setText(item.getItem().get(i).getBatch());
            score.setText(item.getItem().get(i).getScore());
            layout.addView(view);
        }

    }
}
