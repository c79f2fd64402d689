/*
 * Binds each school in the add-to-comparison list to a row, showing its joined tags, display name,
 * a checked or unchecked marker and a centre-cropped logo loaded with Glide. The adapter
 * implements LoadMoreModule, so the host list can page in more schools.
 */
package xt.pasate.typical.ui.adapter.comparison;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.RankSchool;

/**
 * 添加院校对比 适配器
 */
public class ComparisonAddAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> implements LoadMoreModule {

    public ComparisonAddAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(R.layout.adapter_comparison_add, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {

        StringBuilder sb = new StringBuilder();
        // Each tag is followed by " | ", so tags A and B build "A | B | ". The trim below drops
        // the last two characters, giving "A | B ". An empty tag list leaves the builder empty,
        // and the label is cleared.
        for (String o : item.getTag()) {
            sb.append(o).append(" | ");
        }
        if (sb.length() > 1) {
            helper.setText(R.id.tv_tags_title, sb.substring(0, sb.length() - 2));
        } else {
            helper.setText(R.id.tv_tags_title, "");
        }
        // The school field wins when it is non-empty; a null or empty school falls back to the
        // name.
        helper.setText(R.id.school_name, TextUtils.isEmpty(item.getSchool()) ? item.getName() : item.getSchool())
                .setImageResource(R.id.iv_is_add, item.isCheck() ? R.drawable.iv_comparison_checked : R.drawable.iv_comparison_check);

        Glide.with(getContext())
                .load(item.getImage())
                .centerCrop()
                .into((ImageView) helper.getView(R.id.school_logo));


    }
}
