/*
 * Binds each subject string to the single label view of its row and shows it without any
 * formatting. The load-more module lets the adapter be used with paged lists.
 */
package xt.pasate.typical.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;
import xt.pasate.typical.R;

public class SubjectLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public SubjectLabelAdapter(@Nullable List<String> data) {
        super(R.layout.item_subject_label, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);

        TextView textView = helper.getView(R.id.tv_label);

        textView.getLayoutParams();
    }
}
