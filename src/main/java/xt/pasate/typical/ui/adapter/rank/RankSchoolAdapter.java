/*
 * Binds ranked schools into item_rank_school rows with a rank badge, the school name, a line of
 * summary labels and a circular logo loaded by Glide. The public displayMode field chooses how the
 * text is shown. Mode 0 writes the joined labels into tv_content. Any other mode shows the item's
 * content in tv_rank and hides the labels when that content is non-empty. LoadMoreModule turns on
 * the library's load-more support.
 */
package xt.pasate.typical.ui.adapter.rank;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.RankSchoolBean;

public class RankSchoolAdapter extends BaseQuickAdapter<RankSchoolBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * 0 selects the label text; any other value selects the content text. The field is read on
     * every bind, so a change reaches only the rows that are bound afterwards.
     */
    public int displayMode;

    public RankSchoolAdapter(@Nullable List<RankSchoolBean.ListBean> data) {
        super(R.layout.item_rank_school, data);
    }


    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchoolBean.ListBean item) {
        List<String> summary_label = item.getSummary_label();
        StringBuilder stringBuilder = new StringBuilder();
        // A null label list would throw here. Each label is followed by the separator, so the
        // two-character trim below leaves a single trailing space.
        for (String s : summary_label) {
            stringBuilder.append(s);
            stringBuilder.append(" | ");
        }

        helper.setText(R.id.tv_school_name, item.getSchool_name());
        if (displayMode == 0) {
            if (stringBuilder.length() > 1) {
                String tag = stringBuilder.substring(0, stringBuilder.length() - 2);
                helper.setText(R.id.tv_content, tag);
            } else {
                helper.setText(R.id.tv_content, "");
            }
            // A rank of 99999 hides the badge. A rank of 3 or less gets white text on rank_nu_bg,
            // and higher ranks get chip_text_normal2 text on a white background, so rank 2 reads
            // "2" in white.
            helper.setGone(R.id.tv_nu, item.getRank() == 99999 ? true : false)
                    .setText(R.id.tv_nu, item.getRank() + "")
                    .setTextColor(R.id.tv_nu, item.getRank() <= 3 ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.chip_text_normal2))
                    .setBackgroundResource(R.id.tv_nu, item.getRank() <= 3 ? R.drawable.rank_nu_bg : R.color.white);
        } else {
            // With no labels the label text is empty.
            String tag = stringBuilder.length() > 1 ? stringBuilder.substring(0, stringBuilder.length() - 2) : "";
            if (!TextUtils.isEmpty(item.getContent())) {
                String text = item.getContent();
                // Only the part before the first full-width comma "，" goes to tv_rank, so "Top
                // 10，national" shows "Top 10", and the label line is hidden.
                if (text.contains("，")) {
                    helper.setText(R.id.tv_rank, text.substring(0, text.indexOf("，")));
                } else {
                    helper.setText(R.id.tv_rank, item.getContent());
                }
                helper.setGone(R.id.tv_content, true);
            } else {
                // tv_rank is cleared so a recycled row does not keep an earlier school's text, and
                // the labels are shown instead.
                helper.setText(R.id.tv_rank, "");
                helper.setGone(R.id.tv_content, false);
                helper.setText(R.id.tv_content, tag);
            }
            helper.setGone(R.id.tv_nu, item.getRank() == 99999 ? true : false)
                    .setText(R.id.tv_nu, item.getRank() + "")
                    .setTextColor(R.id.tv_nu, item.getRank() <= 3 ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.chip_text_normal2))
                    .setBackgroundResource(R.id.tv_nu, item.getRank() <= 3 ? R.drawable.rank_nu_bg : R.color.white);
        }
        //设置图片
        Glide.with(getContext()).load(item.getImage()).circleCrop()
               .into((ImageView) helper.getView(R.id.iv_logo));
    }
}
