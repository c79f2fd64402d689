/*
 * Lists ranked schools, each with a logo, a name and a joined tag label. The admission rate is
 * shown only when showEnrollProportion is set; otherwise a VIP marker takes its place.
 */
package xt.pasate.typical.ui.adapter.analyse;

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

public class UniversitySchoolAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set through setVip. A change affects only rows bound afterward, so rows already shown need a
     * refresh to swap between the rate and the marker.
     */
    public boolean showEnrollProportion;

    public UniversitySchoolAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(R.layout.item_university_school, data);
    }

    public void setVip(boolean vip) {
        this.showEnrollProportion = vip;
    }


    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {
        List<String> tagList = item.getTag();
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : tagList) {
            stringBuilder.append(string).append(" | ");
        }
        // Each tag gets " | " appended, so the last two characters are cut. For example "A | B | "
        // becomes "A | B ", keeping the trailing space. With an empty list the text is cleared.
        if (stringBuilder.length() > 1) {
            helper.setText(R.id.tv_label, stringBuilder.substring(0, stringBuilder.length() - 2));
        } else {
            helper.setText(R.id.tv_label, "");
        }
        // The school field is used when it is non-empty, otherwise the name. The rate reads, for
        // example, 录取率85% for an enrollProportion of 85.
        helper.setText(R.id.tv_school_name, TextUtils.isEmpty(item.getSchool()) ? item.getName() : item.getSchool())
                .setGone(R.id.tv_vip, showEnrollProportion)
                .setGone(R.id.tv_percent, !showEnrollProportion)
                .setText(R.id.tv_percent, "录取率" + item.getEnrollProportion() + "%")
        ;
        // Glide loads the logo center-cropped into iv_logo. Loading into the recycled view
        // replaces any earlier request made for that view.
        Glide.with(getContext()).load(item.getImage()).centerCrop().into((ImageView) helper.getView(R.id.iv_logo));

    }
}
