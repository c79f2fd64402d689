/*
 * Binds RankSchool.AttribNatureBean items into item_label_text chips that show their names, styled
 * as selected or normal according to isSelect().
 */
package xt.pasate.typical.ui.adapter.rank;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.RankSchool;

public class NatureAdapter extends BaseQuickAdapter<RankSchool.AttribNatureBean, BaseViewHolder> {

    public NatureAdapter(@Nullable List<RankSchool.AttribNatureBean> data) {
        super(R.layout.item_label_text, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.AttribNatureBean item) {
        // One flag drives two properties: text colour (theme_blue or chip_text_normal) and
        // background (subject_bg_sel or subject_bg). Setting both each time stops recycled chips
        // from keeping the wrong style.
        helper.setText(R.id.text, item.getName())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }
}
