/*
 * Shows a teacher's past consultations, with each row holding only the question text and its
 * creation time. LoadMoreModule allows paged loading.
 */
package xt.pasate.typical.ui.adapter.consult;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.TeacherDetailsBean;

public class TeacherConsultationsAdapter extends BaseQuickAdapter<TeacherDetailsBean.ConsultationsBean, BaseViewHolder> implements LoadMoreModule {

    public TeacherConsultationsAdapter(@Nullable List<TeacherDetailsBean.ConsultationsBean> data) {
        super(R.layout.item_teacher_consultation, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TeacherDetailsBean.ConsultationsBean item) {

        // Both values are passed to setText unchanged, so the time is shown exactly as the bean
        // holds it.
        helper.setText(R.id.consult_desc, item.getQuestion())
                .setText(R.id.consult_date, item.getCreated_at());
    }
}
