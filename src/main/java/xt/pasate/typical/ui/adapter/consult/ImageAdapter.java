/*
 * Loads each image URL of a consultation into a grid cell with Glide. It centre-crops first and
 * then rounds the corners by 8 pixels, so the rounding is applied to the cropped bitmap.
 */
package xt.pasate.typical.ui.adapter.consult;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public ImageAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_consult_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // A solid placeholder colour shows while an image loads. DiskCacheStrategy.ALL keeps both
        // the downloaded source and the transformed result on disk, so a rebound cell can reuse
        // either.
        Glide.with(getContext())
                .load(item)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.color.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
