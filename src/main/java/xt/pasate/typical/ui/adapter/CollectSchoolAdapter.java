package xt.pasate.typical.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.RankSchool;

/**
 * 收藏学校
 */
public class CollectSchoolAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> {


    public CollectSchoolAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(R.layout.item_collect_schoel, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {
        // Falls back to name_cn when school_name is empty or null.
        helper.setText(R.id.txt_school_name, TextUtils.isEmpty(item.getSchool_name()) ? item.getName_cn() : item.getSchool_name());
        //获取学校标签并拼接
        List<String> summary_label = item.getSummary_label();
        StringBuilder builder = new StringBuilder();
        for (String s : summary_label) {
            builder.append(s);
            builder.append(" | ");
        }
        // Cuts the last two characters of the trailing " | ". For ["a","b"] the builder holds "a |
        // b | " (8 chars) and the label becomes "a | b ". With no labels the length is 0 and
        // txt_label is cleared.
        if (builder.length() > 1) {
            helper.setText(R.id.txt_label, builder.substring(0, builder.length() - 2));
        } else {
            helper.setText(R.id.txt_label, "");
        }

        // centerCrop fills the logo view and crops any overflow.
        Glide.with(getContext()).load(item.getImage()).centerCrop().into((ImageView) helper.getView(R.id.img_logo));

    }

}
