/*
 * Shows articles as rows with a title, the getPv text and a cover image that Glide loads
 * asynchronously from the item's cover value.
 */
package xt.pasate.typical.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ArticleBean;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> implements LoadMoreModule {
    public ArticleAdapter(@Nullable List<ArticleBean> data) {
        super(R.layout.item_article_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean item) {
        // getPv is passed straight to setText, so the read figure appears exactly as the bean
        // holds it.
        helper.setText(R.id.txt_read, item.getPv())
                .setText(R.id.txt_title, item.getTitle());

        // Glide is bound to the adapter's context, so the request follows that context's
        // lifecycle.
        Glide.with(getContext())
                .load(item.getCover())
                .into((ImageView) helper.getView(R.id.img_cover));
    }
}
