/*
 * Binds one row per saved volunteer table, showing its name and creation time plus a short summary
 * built from plain TextViews. Each bind clears the flex container and fills it top to bottom with
 * batch headers and numbered schools. The summary is capped: at most two batches and at most three
 * schools per batch, and the loop stops after the first batch that has three or more schools.
 */
package xt.pasate.typical.ui.adapter.volunteer;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import app.util.ScreenUtils2;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.VolunteerBean;
import xt.pasate.typical.widget.EasySwipeMenuLayout;

public class VolunteerTableAdapter extends BaseQuickAdapter<VolunteerBean, BaseViewHolder>  implements LoadMoreModule {

    /**
     * Delete and content taps on each row are registered as child clicks for the base adapter's
     * listener.
     */
    public VolunteerTableAdapter(@Nullable List<VolunteerBean> data) {
        super(R.layout.volunteer_table_item_layout, data);
        addChildClickViewIds(R.id.action_del, R.id.item_content);

    }

    @Override
    public void convert(BaseViewHolder holder, VolunteerBean item) {
        holder.setText(R.id.tv_volunteer_name, item.getName())
                .setText(R.id.tv_date, item.getCreated_at());
        FlexboxLayout flexboxLayout = holder.getView(R.id.flex_layout);
        // Clearing is required because the row view may have been used for another table; without
        // it, lines from earlier binds would pile up.
        flexboxLayout.removeAllViews();

        // Column direction stacks the summary lines vertically instead of wrapping them into rows.
        flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
        List<VolunteerBean.SchoolInfoBean> list = item.getSchool_List();

        EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.menu_click);

        easySwipeMenuLayout.setCanRightSwipe(true);
        easySwipeMenuLayout.resetStatus();
        TextView textView;

        // Example: a first batch with two schools shows its header and both schools, then moves on
        // to the second batch; a first batch with five schools shows schools 1 to 3 and the loop
        // stops there.
        for (int i = 0; i < list.size(); i++) {
            textView = new TextView(getContext());
            textView.setText(list.get(i).getBatch() + "（" + list.get(i).getSchools_count() + "）" + "：");
            // Text size 13 is in sp, the default unit for TextView.setTextSize.
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getContext().getResources().getColor(R.color.text33));
            flexboxLayout.addView(textView);
            // After addView the FlexboxLayout supplies its own LayoutParams type; the instanceof
            // check skips the margin if any other type comes back.
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            if (lp instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLp = (FlexboxLayout.LayoutParams) lp;
                // Only the top margin is set, from ScreenUtils2.dpToPx(5.0f); the other three
                // sides stay zero.
                flexboxLp.setMargins(0, ScreenUtils2.dpToPx(5.0f), 0, 0);
            }
            List<VolunteerBean.SchoolInfoBean.SchoolsBean> schoolsList = list.get(i).getSchools();
            for (int j = 0; j < schoolsList.size(); j++) {
                textView = new TextView(getContext());
                textView.setText((j + 1) + "、" + schoolsList.get(j).getSchool() + "（" + schoolsList.get(j).getRegular_count() + "）");
                textView.setTextSize(13);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getContext().getResources().getColor(R.color.text33));
                flexboxLayout.addView(textView);
                lp = textView.getLayoutParams();
                if (lp instanceof FlexboxLayout.LayoutParams) {
                    FlexboxLayout.LayoutParams flexboxLp = (FlexboxLayout.LayoutParams) lp;
                    flexboxLp.setMargins(0, ScreenUtils2.dpToPx(5.0f), 0, 0);
                }
                // Stops after the third school, j equal to 2, so each batch lists no more than
                // three.
                if (j == 2) {
                    break;
                }
            }
            // Goes on only when this batch listed two or fewer schools and it is not the second
            // batch; otherwise the loop ends.
            if (schoolsList.size() <= 2 && i != 1) {
                continue;
            }
            break;
        }


    }


}
