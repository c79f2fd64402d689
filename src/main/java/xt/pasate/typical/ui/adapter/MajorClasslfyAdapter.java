package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.MajorClassifyBean;

/**
 * Row for a major classification; every field except the name comes from getInfo(), which must not
 * be null.
 */
public class MajorClasslfyAdapter extends BaseQuickAdapter<MajorClassifyBean, BaseViewHolder> {
    public MajorClasslfyAdapter(@Nullable List<MajorClassifyBean> data) {
        super(2131427563, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorClassifyBean item) {
        helper.setText(2131231818, item.getMajor_name())
                .setText(2131231675, item.getInfo().getSchool_system())
                .setText(2131231710, item.getInfo().getLevel_name1())
                .setText(2131231674, item.getInfo().getType());
    }
}
