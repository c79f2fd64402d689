package xt.pasate.typical.ui.adapter.chicken;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.ChickenSchoolBean;

/**
 * Province list row; selection swaps both the row background colour and the text colour.
 */
public class DiscernCityAdapter extends BaseQuickAdapter<ChickenSchoolBean, BaseViewHolder> {
    public DiscernCityAdapter(@Nullable List<ChickenSchoolBean> data) {
        super(2131427468, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChickenSchoolBean item) {
        helper.setText(2131231778, item.getProvince_name())
                .setBackgroundColor(2131231141, item.isSelect() ? getContext().getResources().getColor(2131034584) : getContext().getResources().getColor(2131034148))
                .setTextColor(2131231778, item.isSelect() ? getContext().getResources().getColor(2131034179) : getContext().getResources().getColor(2131034192))

        ;
    }
}
