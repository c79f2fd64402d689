/*
 * Fills each suggestion row with a title and a description, and hides the divider under the last
 * row.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.AnalyseBean;

public class AnalyseInstructionsAdapter extends BaseQuickAdapter<AnalyseBean.SuggestItem, BaseViewHolder> {
    public AnalyseInstructionsAdapter(@Nullable List<AnalyseBean.SuggestItem> data) {
        super(R.layout.item_analyse_instructions, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AnalyseBean.SuggestItem item) {
        // The divider hides only when the row is last: with 3 items, position 2 equals size - 1,
        // so only that row loses view_line.
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_content, item.getDescription())
                .setGone(R.id.view_line, helper.getAdapterPosition() == getData().size() - 1);


    }
}
