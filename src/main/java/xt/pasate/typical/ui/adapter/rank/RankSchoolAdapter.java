package xt.pasate.typical.ui.adapter.rank;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.bean.RankSchoolBean;

/**
 * Binds a ranked school row; displayMode decides whether labels or a content excerpt are shown.
 */
public class RankSchoolAdapter extends BaseQuickAdapter<RankSchoolBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Zero shows the joined summary labels; any other value prefers the content text when it is
     * present.
     */
    public int displayMode;

    public RankSchoolAdapter(@Nullable List<RankSchoolBean.ListBean> data) {
        super(2131427655, data);
    }


    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchoolBean.ListBean item) {
        List<String> summary_label = item.getSummary_label();
        StringBuilder stringBuilder = new StringBuilder();
        // A null label list throws here. Each label gets " | " after it, and two characters are
        // removed later.
        for (String s : summary_label) {
            stringBuilder.append(s);
            stringBuilder.append(" | ");
        }

        helper.setText(2131231795, item.getSchool_name());
        if (displayMode == 0) {
            if (stringBuilder.length() > 1) {
                String tag = stringBuilder.substring(0, stringBuilder.length() - 2);
                helper.setText(2131231656, tag);
            } else {
                helper.setText(2131231656, "");
            }
            // A rank of 99999 hides the rank badge. Ranks up to 3 get a different colour and
            // background.
            helper.setGone(2131231753, item.getRank() == 99999 ? true : false)
                    .setText(2131231753, item.getRank() + "")
                    .setTextColor(2131231753, item.getRank() <= 3 ? getContext().getResources().getColor(2131034584) : getContext().getResources().getColor(2131034183))
                    .setBackgroundResource(2131231753, item.getRank() <= 3 ? 2131165691 : 2131034584);
        } else {
            // With no labels the label text is empty.
            String tag = stringBuilder.length() > 1 ? stringBuilder.substring(0, stringBuilder.length() - 2) : "";
            if (!TextUtils.isEmpty(item.getContent())) {
                String text = item.getContent();
                // Only the text before the first full-width comma is shown; "abc，def" shows
                // "abc".
                if (text.contains("，")) {
                    helper.setText(2131231784, text.substring(0, text.indexOf("，")));
                } else {
                    helper.setText(2131231784, item.getContent());
                }
                // When content is shown, the label line is hidden; otherwise the label line is
                // shown and filled.
                helper.setGone(2131231656, true);
            } else {
                helper.setText(2131231784, "");
                helper.setGone(2131231656, false);
                helper.setText(2131231656, tag);
            }
            helper.setGone(2131231753, item.getRank() == 99999 ? true : false)
                    .setText(2131231753, item.getRank() + "")
                    .setTextColor(2131231753, item.getRank() <= 3 ? getContext().getResources().getColor(2131034584) : getContext().getResources().getColor(2131034183))
                    .setBackgroundResource(2131231753, item.getRank() <= 3 ? 2131165691 : 2131034584);
        }
        //设置图片
        Glide.with(getContext()).load(item.getImage()).circleCrop()
               .into((ImageView) helper.getView(2131231098));
    }
}
