package xt.pasate.typical.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Shows one label string per item.
 */
public class SubjectLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public SubjectLabelAdapter(@Nullable List<String> data) {
        super(2131427685, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(2131231707, item);

        TextView textView = helper.getView(2131231707);

        textView.getLayoutParams();
    }
}
