/*
 * Lists the majors a school enrolls, with the major name, description, subject requirement and
 * tuition. CollegeSchoolAdapter creates one of these per school row and nests it in that row's
 * recycler.
 */
package xt.pasate.typical.ui.adapter.college;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.CollegeSchoolBean;

public class CollegeMajorAdapter extends BaseQuickAdapter<CollegeSchoolBean.ListBean.EnrollmentsBean, BaseViewHolder> implements LoadMoreModule {


    public CollegeMajorAdapter(@Nullable List<CollegeSchoolBean.ListBean.EnrollmentsBean> data) {
        super(R.layout.adapter_college_major, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollegeSchoolBean.ListBean.EnrollmentsBean item) {
        // The last tv_tuition call decides the shown text: "-" stays as is, and anything else gets
        // 元/年 appended, so 5000 becomes 5000元/年.
        helper.setText(R.id.tv_major_item, item.getMajor())
                .setText(R.id.tv_tuition, item.getTuition())
                .setText(R.id.tv_major_description, item.getMajor_description())
                .setText(R.id.tv_subject_demand, item.getSubject_demand())
                .setText(R.id.tv_tuition, "-".equals(item.getTuition()) ? item.getTuition() : item.getTuition() + "元/年")
        ;
    }
}
