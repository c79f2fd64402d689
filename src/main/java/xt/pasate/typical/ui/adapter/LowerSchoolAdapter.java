/*
 * Fills a school list row from a lower-score entry. The tag list is joined into one label, the
 * name and province go into text views, and Glide loads the logo. The load-more module lets the
 * list be paged.
 */
package xt.pasate.typical.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.LowerScoreBean;

public class LowerSchoolAdapter extends BaseQuickAdapter<LowerScoreBean, BaseViewHolder> implements LoadMoreModule {
    public LowerSchoolAdapter(@Nullable List<LowerScoreBean> data) {
        super(R.layout.item_school, data);

    }

    @Override
    public void convert(BaseViewHolder helper, LowerScoreBean item) {
        List<String> tags = item.getTag();
        // With no tags the tag text is cleared, so a recycled row does not show the previous
        // school's tags.
        if (tags != null && !tags.isEmpty()) {
            // Each tag is followed by " | ". For tags ["A", "B"] the builder holds "A | B | ", and
            // cutting the last two characters leaves "A | B ".
            StringBuilder tag = new StringBuilder();
            for (String s : tags) {
                tag.append(s).append(" | ");
            }
            if (tag.length() > 1) {
                helper.setText(R.id.tv_label, tag.substring(0, tag.length() - 2));
            }
        } else {
            helper.setText(R.id.tv_label, "");
        }

        helper.setText(R.id.tv_school_name, item.getSchool_name())
                .setText(R.id.tv_city, item.getProvince());

        // Glide replaces any earlier request on the same logo view when a recycled row is bound
        // again.
        Glide.with(getContext()).load(item.getImage()).centerCrop().into((ImageView) helper.getView(R.id.iv_logo));
    }
}
