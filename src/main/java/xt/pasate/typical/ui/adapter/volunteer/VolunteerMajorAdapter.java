/*
 * Binds one row per major in a volunteer entry, filling names, plan numbers, subject demand,
 * tuition, years, rank and score and a predicted admission rate. Scores and ranks show as "***"
 * when showScore is false. The change flag turns editing on: it enables the right swipe menu and
 * hides the obey action and the check box. All four settings are fixed by the constructor and read
 * on every bind.
 */
package xt.pasate.typical.ui.adapter.volunteer;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.VolunteerSchoolBean;
import xt.pasate.typical.widget.EasySwipeMenuLayout;

public class VolunteerMajorAdapter extends BaseQuickAdapter<VolunteerSchoolBean.ListBean.EnrollmentsBean, BaseViewHolder>  implements LoadMoreModule {
    /**
     * Shown unchanged in tv_last_nian and with "20" in front of it in tv_plan_year.
     */
    public String EnrollmentYear;
    /**
     * True hides action_obey and ll_check_mojor and enables right swipe; false shows both views
     * and disables swiping.
     */
    public boolean change;
    public boolean showScore;
    public String scoreYear;

    /**
     * The parameter nian fills EnrollmentYear and year fills scoreYear. The three registered child
     * ids are the ones the outer details adapter dispatches on.
     */
    public VolunteerMajorAdapter(@Nullable List<VolunteerSchoolBean.ListBean.EnrollmentsBean> data, String nian, String year, boolean change, boolean showScore) {
        super(R.layout.volunteer_major_item_layout, data);
        this.EnrollmentYear = nian;
        this.change = change;
        this.scoreYear = year;
        this.showScore = showScore;
        addChildClickViewIds(R.id.action_obey,R.id.action_del,R.id.ll_add_mojor);
    }

    @Override
    public void convert(BaseViewHolder holder, VolunteerSchoolBean.ListBean.EnrollmentsBean item) {
        // The description title is hidden when it equals the major name. A tuition of "-" is shown
        // as is; any other value gets "元/年" appended. Plan score and plan rank are always "-". The
        // forecast rate shows only when it is non-empty, not "0", not "-", and scores are shown.
        // Check state picks both the icon and the add-button text.
        holder.setText(R.id.tv_major_name, item.getMajor())
                .setText(R.id.tv_enrollment_plan_num, item.getPlan_num())
                .setText(R.id.tv_course, item.getSubject_demand())
                .setText(R.id.tv_last_nian, EnrollmentYear)
                .setText(R.id.tv_major_title, item.getMajor_description())
                .setGone(R.id.tv_major_title, item.getMajor_description().equals(item.getMajor()))
                .setText(R.id.tv_price, "-".equals(item.getTuition()) ? item.getTuition() : item.getTuition() + "元/年")
                .setGone(R.id.action_obey, change)
                .setGone(R.id.tv_score_all, showScore)
                .setText(R.id.tv_plan_year, "20" + EnrollmentYear)
                .setText(R.id.tv_plan_score, "-")
                .setText(R.id.tv_plan_rank, "-")
                .setText(R.id.tv_last_rank, showScore ? item.getRank() : "***")
                .setText(R.id.tv_last_nian2, "20" + scoreYear)


                .setText(R.id.tv_last_year2, showScore ? item.getMin_score() : "***")
                .setText(R.id.tv_nian, scoreYear)
                .setGone(R.id.tv_forecast_percent, !(!TextUtils.isEmpty(item.getForecast_percent()) && !"0".equals(item.getForecast_percent()) && !"-".equals(item.getForecast_percent())&& showScore))
                .setText(R.id.tv_forecast_percent, "录取率" + item.getForecast_percent() + "%")
                .setGone(R.id.ll_check_mojor, change)
                .setImageResource(R.id.iv_check, item.isMajorCheck() ? R.drawable.app_major_checked : R.drawable.app_major_check)
                .setText(R.id.tv_add_mojor, item.isMajorCheck() ? "已加入志愿" : "加入志愿表");

        // The top marker is hidden for the first row and shown on every later row.
        holder.setGone(R.id.tv_top, (holder.getAbsoluteAdapterPosition() == 0));


        EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.menu_click);

        // Swipe follows the change flag and is reset on each bind, because row views are reused
        // for other majors.
        easySwipeMenuLayout.setCanRightSwipe(change);
        easySwipeMenuLayout.resetStatus();
        LinearLayout linearLayout = holder.getView(R.id.ll_check_mojor);
        // The check container background changes with the check state, in step with the icon and
        // text set above.
        linearLayout.setBackgroundResource(item.isMajorCheck() ? R.drawable.major_item_bg : R.drawable.major_delete_bg);


    }
}
