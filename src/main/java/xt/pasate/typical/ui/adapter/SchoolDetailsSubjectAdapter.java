/*
 * Shows each plain string as the text of one subject row. The load-more module lets the list be
 * used with paged data.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;
import xt.pasate.typical.R;

public class SchoolDetailsSubjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public SchoolDetailsSubjectAdapter(@Nullable List<String> data) {
        super(R.layout.item_school_details_subject, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
    }
}
