package xt.pasate.typical.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.bean.RankSchool;

/**
 * School ranking row; unlike LowerSchoolAdapter, the tag list must not be null here.
 */
public class SchoolAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public SchoolAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(2131427622, data);

    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {
        List<String> tags = item.getTag();
        StringBuilder tag = new StringBuilder();
        for (String s : tags) {
            tag.append(s).append(" | ");
        }
        // An empty tag list clears the text; otherwise the trailing "| " is cut off.
        if (tag.length() > 1) {
            helper.setText(2131231707, tag.substring(0, tag.length() - 2));
        } else {
            helper.setText(2131231707, "");
        }

        helper.setText(2131231795, item.getName_cn())
                .setText(2131231650, item.getProvince());

        Glide.with(getContext()).load(item.getImage()).centerCrop().into((ImageView) helper.getView(2131231098));
    }
}
