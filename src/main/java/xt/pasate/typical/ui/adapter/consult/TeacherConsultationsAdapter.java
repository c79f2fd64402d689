package xt.pasate.typical.ui.adapter.consult;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import e.c.a.a.a.h.d_2;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.TeacherDetailsBean;

public class TeacherConsultationsAdapter extends BaseQuickAdapter<TeacherDetailsBean.ConsultationsBean, BaseViewHolder> implements d_2 {

    public TeacherConsultationsAdapter(@Nullable List<TeacherDetailsBean.ConsultationsBean> data) {
        super(2131427687, data);
    }

    @Override
    public void a(BaseViewHolder helper, TeacherDetailsBean.ConsultationsBean item) {

        helper.setText(R.id.consult_desc, item.getQuestion())
                .setText(R.id.consult_date, item.getCreated_at());
    }
}
