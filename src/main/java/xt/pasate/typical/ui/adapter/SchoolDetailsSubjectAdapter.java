package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Single text row for each subject string.
 */
public class SchoolDetailsSubjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public SchoolDetailsSubjectAdapter(@Nullable List<String> data) {
        super(2131427466, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(2131231745,item);
    }
}
