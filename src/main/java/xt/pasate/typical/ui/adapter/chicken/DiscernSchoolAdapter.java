package xt.pasate.typical.ui.adapter.chicken;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.ChickenSchoolBean;

/**
 * Plain list row that shows only the school name.
 */
public class DiscernSchoolAdapter extends BaseQuickAdapter<ChickenSchoolBean.ListBean, BaseViewHolder> {

    public DiscernSchoolAdapter(@Nullable List<ChickenSchoolBean.ListBean> data) {
        super(2131427469, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChickenSchoolBean.ListBean item) {
        helper.setText(2131231792, item.getSchool_name());
    }
}
