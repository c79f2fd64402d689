/*
 * Shows specialists as compact cards with a name and a round avatar. It binds the same list bean
 * as the fuller specialist list but uses fewer fields. Supports paged loading through
 * LoadMoreModule.
 */
package xt.pasate.typical.ui.adapter.specialist;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SpecialistBean;

public class SpecialistCardAdapter extends BaseQuickAdapter<SpecialistBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    
    public SpecialistCardAdapter(@Nullable List<SpecialistBean.ListBean> data) {
        super(R.layout.item_specialist_card, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, SpecialistBean.ListBean item) {
        helper.setText(R.id.title, item.getName());
        // CircleCrop crops the downloaded avatar to a circle before it reaches iv_head. No
        // placeholder or error drawable is set for this request.
        Glide.with(getContext())
                .load(item.getAvatar())
                .transform(new CircleCrop())
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
