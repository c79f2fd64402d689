/*
 * Shows each major as its name plus its enrolment proportion. The proportion is printed as it is
 * with a percent sign appended, so a value of 35 reads "35%" and no scaling is applied.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.MajorBean;

public class MajorAdapter extends BaseQuickAdapter<MajorBean, BaseViewHolder> {
    public MajorAdapter(@Nullable List<MajorBean> data) {
        super(R.layout.item_major, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorBean item) {
        helper.setText(R.id.tv_major_text, item.getMajor_name())
                .setText(R.id.tv_major_enroll_proportion, item.getMajorEnrollProportion() + "%");
    }
}
