/*
 * Binds one admission record per row of a paged list (it implements LoadMoreModule): major name,
 * forecast admission rate, description, score year, minimum score and rank. Each numeric field is
 * shown either as a single value or as a min~max range, and its own section flag picks which.
 */
package xt.pasate.typical.ui.adapter.volunteer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.VolunteerSchoolBean;

public class AnalyseResultMajorAdapter extends BaseQuickAdapter<VolunteerSchoolBean.ListBean.EnrollmentsBean, BaseViewHolder> implements LoadMoreModule {


    public AnalyseResultMajorAdapter(@Nullable List<VolunteerSchoolBean.ListBean.EnrollmentsBean> data) {
        super(R.layout.item_analyse_major,data);
    }

    @Override
    public void convert(BaseViewHolder helper, VolunteerSchoolBean.ListBean.EnrollmentsBean item) {
        // The rate label is hidden when the percent is empty, "0" or "-". A section flag of 0
        // shows one value and any other value shows a range: forecast_percent_min 40 and max 60
        // give "录取率40~60%". The divider under the last row is hidden by comparing the row's
        // position with the data size.
        helper.setText(R.id.tv_title_major,item.getMajor())
                .setGone(R.id.tv_analyse_percent,TextUtils.isEmpty(item.getForecast_percent())||"0".equals(item.getForecast_percent())||"-".equals(item.getForecast_percent()))
                .setText(R.id.tv_analyse_percent,item.getForecast_section()==0?"录取率"+item.getForecast_percent()+"%":"录取率"+item.getForecast_percent_min()+"~"+item.getForecast_percent_max()+"%")
                .setText(R.id.tv_analyse_degree,item.getMajor_description())
                .setText(R.id.tv_analyse_year,item.getScore_year())
                .setText(R.id.tv_min_score,item.getMin_score_section()==0?item.getMin_score():(item.getMin_score_min()+"~"+item.getMin_score_max()))
                .setText(R.id.tv_major_min_rank,item.getRank_section()==0?item.getRank():(item.getRank_min()+"~"+item.getRank_max()))
                .setGone(R.id.view_line,helper.getAdapterPosition()==getData().size()-1);
    }
}
