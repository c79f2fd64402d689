/*
 * Shows each school of a ChickenSchoolBean list by its school name in an item_discern_school row.
 * It has no click views and keeps no state of its own; the host supplies the list through the
 * constructor.
 */
package xt.pasate.typical.ui.adapter.chicken;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ChickenSchoolBean;

public class DiscernSchoolAdapter extends BaseQuickAdapter<ChickenSchoolBean.ListBean, BaseViewHolder> {

    public DiscernSchoolAdapter(@Nullable List<ChickenSchoolBean.ListBean> data) {
        super(R.layout.item_discern_school, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChickenSchoolBean.ListBean item) {
        helper.setText(R.id.tv_school_chicken, item.getSchool_name());
    }
}
