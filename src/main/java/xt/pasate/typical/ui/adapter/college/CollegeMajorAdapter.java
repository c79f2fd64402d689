package xt.pasate.typical.ui.adapter.college;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.bean.CollegeSchoolBean;

public class CollegeMajorAdapter extends BaseQuickAdapter<CollegeSchoolBean.ListBean.EnrollmentsBean, BaseViewHolder> implements LoadMoreModule {


    public CollegeMajorAdapter(@Nullable List<CollegeSchoolBean.ListBean.EnrollmentsBean> data) {
        super(2131427433, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollegeSchoolBean.ListBean.EnrollmentsBean item) {
        // The tuition view is set twice and the second call wins. "-" is shown as is, and any
        // other value gets the per-year suffix.
        helper.setText(2131231717, item.getMajor())
                .setText(2131231835, item.getTuition())
                .setText(2131231721, item.getMajor_description())
                .setText(2131231824, item.getSubject_demand())
                .setText(2131231835, "-".equals(item.getTuition()) ? item.getTuition() : item.getTuition() + "元/年")
        ;
    }
}
