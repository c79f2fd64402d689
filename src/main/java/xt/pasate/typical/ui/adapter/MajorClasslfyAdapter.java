/*
 * Binds a major-classification entry to four text fields. The major name comes from the entry
 * itself, while the schooling length, level name and education type come from its nested info
 * object.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.MajorClassifyBean;

public class MajorClasslfyAdapter extends BaseQuickAdapter<MajorClassifyBean, BaseViewHolder> {
    public MajorClasslfyAdapter(@Nullable List<MajorClassifyBean> data) {
        super(R.layout.item_major_classify, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorClassifyBean item) {
        // The nested info object is read three times, so every entry must carry an info value.
        helper.setText(R.id.tv_sub_major, item.getMajor_name())
                .setText(R.id.tv_education_system, item.getInfo().getSchool_system())
                .setText(R.id.tv_level, item.getInfo().getLevel_name1())
                .setText(R.id.tv_education, item.getInfo().getType());
    }
}
