package xt.pasate.typical.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import e.c.a.a.a.h.d_2;

import java.util.List;

/**
 * Shows one label string per item.
 */
public class SubjectLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements d_2 {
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
