/*
 * Shows recommended schools from a school detail, each row with a name, its tags joined by " | "
 * and a centre-cropped logo. When the school_name value is empty, the name value is shown instead.
 */
package xt.pasate.typical.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SchoolDetailBean;

public class DetailRecommendAdapter extends BaseQuickAdapter<SchoolDetailBean.RecommendSchoolListBean, BaseViewHolder> {
    public DetailRecommendAdapter(@Nullable List<SchoolDetailBean.RecommendSchoolListBean> data) {
        super(R.layout.item_search_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolDetailBean.RecommendSchoolListBean item) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to getName.
        helper.setText(R.id.txt_school_name, TextUtils.isEmpty(item.getSchool_name()) ? item.getName() : item.getSchool_name());
        //获取学校标签并拼接
        List<String> summary_label = item.getTag();
        StringBuilder builder = new StringBuilder();
        // Each tag gets a separator after it: for ["x"] the builder holds "x | " (4 chars), and
        // the trim below leaves "x ".
        for (String s : summary_label) {
            builder.append(s);
            builder.append(" | ");
        }
        // Drops the last two characters of the trailing " | ". With no tags the length is 0 and
        // txt_label is cleared.
        if (builder.length() > 1) {
            helper.setText(R.id.txt_label, builder.substring(0, builder.length() - 2));
        } else {
            helper.setText(R.id.txt_label, "");
        }

        // centerCrop fills the logo view and cuts off any overflow instead of letterboxing the
        // image.
        Glide.with(getContext()).load(item.getImage()).centerCrop().into((ImageView) helper.getView(R.id.img_logo));

    }
}
