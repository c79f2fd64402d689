/*
 * Binds each recommended school to a row with its joined tags, display name, logo and an
 * add-to-comparison button. The button's colour and label follow the item's isAdd flag, so the
 * button changes only when isAdd is changed and the row is bound again. Taps on the button reach
 * the adapter's child-click listener.
 */
package xt.pasate.typical.ui.adapter.comparison;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.allen.library.SuperButton;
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
public class ComparisonRecommendAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> implements LoadMoreModule {

    public ComparisonRecommendAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(R.layout.adapter_comparison_recommend, data);
        addChildClickViewIds(R.id.is_add);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {

        StringBuilder sb = new StringBuilder();
        // This is the same join as in the other school rows: tags X, Y, Z become "X | Y | Z " once
        // the last two characters are cut. No tags clears the label.
        for (String o : item.getTag()) {
            sb.append(o).append(" | ");
        }
        if (sb.length() > 1) {
            helper.setText(R.id.tv_tags, sb.substring(0, sb.length() - 2));
        } else {
            helper.setText(R.id.tv_tags, "");
        }
        helper.setText(R.id.school_name, TextUtils.isEmpty(item.getSchool()) ? item.getName() : item.getSchool());

        Glide.with(getContext())
                .load(item.getImage())
                .centerCrop()
                .into((ImageView) helper.getView(R.id.school_logo));

        SuperButton is_add = helper.getView(R.id.is_add);
        is_add.setShapeSolidColor(item.isAdd() ? getContext().getResources().getColor(R.color.compare_added_text) : getContext().getResources().getColor(R.color.theme_blue));
        is_add.setText(item.isAdd() ? "已加对比" : "加入对比");
        // setUseShape runs last so that the solid colour set above is applied to the button's
        // shape.
        is_add.setUseShape();
    }
}
