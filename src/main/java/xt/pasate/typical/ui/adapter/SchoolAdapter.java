/*
 * Fills the shared school row layout from ranked school entries. The tags are joined into one
 * label, the name_cn value and the province fill the text views, and Glide loads the logo. The
 * load-more module lets the list be paged.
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
import xt.pasate.typical.bean.RankSchool;

public class SchoolAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public SchoolAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(R.layout.item_school, data);

    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {
        // The tag list is iterated without a null check, so every entry must carry a list, even an
        // empty one.
        List<String> tags = item.getTag();
        // For tags ["A"] the builder holds "A | ", and the cut leaves "A ".
        StringBuilder tag = new StringBuilder();
        for (String s : tags) {
            tag.append(s).append(" | ");
        }
        // An empty tag list clears the text; otherwise the trailing "| " is cut off.
        if (tag.length() > 1) {
            helper.setText(R.id.tv_label, tag.substring(0, tag.length() - 2));
        } else {
            helper.setText(R.id.tv_label, "");
        }

        helper.setText(R.id.tv_school_name, item.getName_cn())
                .setText(R.id.tv_city, item.getProvince());

        Glide.with(getContext()).load(item.getImage()).centerCrop().into((ImageView) helper.getView(R.id.iv_logo));
    }
}
