/*
 * Drives a list that mixes header rows and school rows through BaseHeaderAdapter, with every row
 * wrapped in PinnedHeaderEntity<Object>. registerItemTypes maps view type 1 to item_rank_header
 * and type 2 to item_rank_school. convert then switches on the holder's view type and casts the
 * wrapped data to UnRankHeaderBean.ListBeanX or RankSchoolBean.ListBean. The public displayMode
 * field shapes how school rows show their text.
 */
package xt.pasate.typical.ui.adapter.rank;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.PinnedHeaderEntity;
import xt.pasate.typical.bean.RankSchoolBean;
import xt.pasate.typical.bean.UnRankHeaderBean;
import xt.pasate.typical.widget.BaseHeaderAdapter;

public class StockAdapter extends BaseHeaderAdapter<PinnedHeaderEntity<Object>> {
    /**
     * 0 shows the joined labels in tv_content; any other value switches to rank text taken from
     * the item's content. The class has no setter, so this field is assigned directly.
     */
    public int displayMode;

    public StockAdapter(List<PinnedHeaderEntity<Object>> data) {
        super(data);
    }

    @Override
    public void registerItemTypes() {
        // convert casts the wrapped data by these same numbers. A type 1 entity must therefore
        // hold UnRankHeaderBean.ListBeanX and a type 2 entity must hold RankSchoolBean.ListBean,
        // or the cast throws ClassCastException.
        addItemType(1, R.layout.item_rank_header);
        addItemType(2, R.layout.item_rank_school);
    }

    @Override
    public void convert(BaseViewHolder helper, PinnedHeaderEntity<Object> item) {
        switch (helper.getItemViewType()) {
            case 1:
                UnRankHeaderBean.ListBeanX header = (UnRankHeaderBean.ListBeanX) item.getData();
                // The count is shown with "所" appended, so a count of 12 reads "12所".
                helper.setText(R.id.tv_name_a, header.getName_a())
                        .setText(R.id.tv_name_b, header.getName_b())
                        .setText(R.id.tv_count, header.getCount() + "所");
                break;
            case 2:
                RankSchoolBean.ListBean data = (RankSchoolBean.ListBean) item.getData();
                List<String> summary_label = data.getSummary_label();
                StringBuilder stringBuilder = new StringBuilder();
                // A null label list would throw here. Each label gets a trailing separator that
                // the trims below cut to a single trailing space.
                for (String s : summary_label) {
                    stringBuilder.append(s);
                    stringBuilder.append(" | ");
                }

                helper.setText(R.id.tv_school_name, data.getSchool_name());
                if (displayMode == 0) {
                    if (stringBuilder.length() > 1) {
                        String tag = stringBuilder.substring(0, stringBuilder.length() - 2);
                        helper.setText(R.id.tv_content, tag);
                    } else {
                        helper.setText(R.id.tv_content, "");
                    }
                    // A rank of 99999 hides the badge. A rank of 3 or less is white on rank_nu_bg,
                    // and anything higher is chip_text_normal2 on white.
                    helper.setGone(R.id.tv_nu, data.getRank() == 99999 ? true : false)
                            .setText(R.id.tv_nu, data.getRank() + "")
                            .setTextColor(R.id.tv_nu, data.getRank() <= 3 ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.chip_text_normal2))
                            .setBackgroundResource(R.id.tv_nu, data.getRank() <= 3 ? R.drawable.rank_nu_bg : R.color.white);
                } else {
                    // When the label list is empty this whole block is skipped, and neither
                    // tv_rank nor tv_content is set.
                    if (stringBuilder.length() > 1) {
                        String tag = stringBuilder.substring(0, stringBuilder.length() - 2);
                        if (!TextUtils.isEmpty(data.getContent())) {
                            String text = data.getContent();
                            // Content is cut at the first full-width comma, so "Top 10，national"
                            // shows "Top 10", and the label line is then hidden.
                            if (text.contains("，")) {
                                helper.setText(R.id.tv_rank, text.substring(0, text.indexOf("，")));
                            } else {
                                helper.setText(R.id.tv_rank, data.getContent());
                            }
                            helper.setGone(R.id.tv_content, true);
                        } else {
                            // Without content the label line is made visible and filled with the
                            // joined labels. tv_rank is not set on this path.
                            helper.setGone(R.id.tv_content, false);
                            helper.setText(R.id.tv_content, tag);
                        }
                    }
                    helper.setGone(R.id.tv_nu, data.getRank() == 99999 ? true : false)
                            .setText(R.id.tv_nu, data.getRank() + "")
                            .setTextColor(R.id.tv_nu, data.getRank() <= 3 ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.chip_text_normal2))
                            .setBackgroundResource(R.id.tv_nu, data.getRank() <= 3 ? R.drawable.rank_nu_bg : R.color.white);
                }
                //设置图片
                Glide.with(getContext()).load(data.getImage()).circleCrop()
                       .into((ImageView) helper.getView(R.id.iv_logo));
                break;
            // Any other view type binds nothing.
            default:
                break;
        }
    }
}
