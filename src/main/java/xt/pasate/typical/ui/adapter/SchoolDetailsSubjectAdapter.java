package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import e.c.a.a.a.h.d_2;

import java.util.List;

/**
 * Single text row for each subject string.
 */
public class SchoolDetailsSubjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements d_2 {

    public SchoolDetailsSubjectAdapter(@Nullable List<String> data) {
        super(2131427466, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(2131231745,item);
    }
}
