/*
 * Renders each recommended school in item_major_details_recommend with its name and a single label
 * made by joining its tags with " | ". Glide loads the school image with a centre crop into the
 * logo view. LoadMoreModule turns on the library's load-more support for this list.
 */
package xt.pasate.typical.ui.adapter.major;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SchoolDetailBean;

public class MajorDetailsRecommendAdapter extends BaseQuickAdapter<SchoolDetailBean.RecommendSchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public MajorDetailsRecommendAdapter(@Nullable List<SchoolDetailBean.RecommendSchoolListBean> data) {
        super(R.layout.item_major_details_recommend, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolDetailBean.RecommendSchoolListBean item) {
        helper.setText(R.id.tv_school_name, item.getName());

        // The tag list is walked with a for-each loop, so a null list from getTag() would throw a
        // NullPointerException here.
        List<String> summary_label = item.getTag();
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : summary_label) {
            stringBuilder.append(s);
            stringBuilder.append(" | ");
        }
        // Each tag is followed by " | ", so dropping the last two characters leaves a trailing
        // space; tags ["A","B"] give "A | B ". With no tags the text is cleared.
        if (stringBuilder.length() > 1) {
            // The trim runs only when something was appended; the empty case goes to the else
            // branch, which clears any text left by a recycled view.
            String tag = stringBuilder.substring(0, stringBuilder.length() - 2);
            helper.setText(R.id.tv_label, tag);
        } else {
            helper.setText(R.id.tv_label, "");
        }
        //设置图片
        Glide.with(getContext()).load(item.getImage()).centerCrop()
               .into((ImageView) helper.getView(R.id.iv_logo));
    }
}
