/*
 * Fills item_rank_menu rows from RankMenuBean.RankMenu entries with a title, a description and an
 * icon. Glide loads the icon from the item's image value with no crop transform.
 */
package xt.pasate.typical.ui.adapter.rank;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.RankMenuBean;

public class RankMenuAdapter extends BaseQuickAdapter<RankMenuBean.RankMenu, BaseViewHolder> {
    public RankMenuAdapter(@Nullable List<RankMenuBean.RankMenu> data) {
        super(R.layout.item_rank_menu, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankMenuBean.RankMenu item) {
        helper.setText(R.id.tv_title_name, item.getName())
                .setText(R.id.tv_description, item.getDescription());
        // The icon view is looked up first so Glide can use it as the load target. The request is
        // tied to the adapter's context.
        ImageView imageView = helper.getView(R.id.iv_icon);
        //设置图片
        Glide.with(getContext())
                .load(item.getImage())
                .into(imageView);
    }
}
