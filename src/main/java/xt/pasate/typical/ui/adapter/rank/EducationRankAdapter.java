package xt.pasate.typical.ui.adapter.rank;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.RankSchool;

/**
 * Binds a degree level choice whose text colour and background follow the item's selected state.
 */
public class EducationRankAdapter extends BaseQuickAdapter<RankSchool.DegreeLevelBean, BaseViewHolder> {

    public EducationRankAdapter(@Nullable List<RankSchool.DegreeLevelBean> data) {
        super(2131427650, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.DegreeLevelBean item) {
        // Both states are always written, so reused views never keep the previous item's selection
        // style.
        helper.setText(R.id.text, item.getName())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(2131034223) : getContext().getResources().getColor(2131034182))
                .setBackgroundResource(R.id.text, item.isSelect() ? 2131165775 : 2131165774);
    }
}
