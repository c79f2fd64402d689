/*
 * Shows schools from a search result, one row each, with a name, an optional 专科 tag, an icon
 * chosen by the chicken flag and a logo loaded by Glide. The name falls back to the school_name
 * field when name is empty.
 */
package xt.pasate.typical.ui.adapter.search;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SearchResultBean;

public class SearchSchoolAdapter extends BaseQuickAdapter<SearchResultBean.SchoolListBean, BaseViewHolder>
        implements LoadMoreModule {
    
    public SearchSchoolAdapter(@Nullable List<SearchResultBean.SchoolListBean> data) {
        super(R.layout.item_search_school, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.SchoolListBean item) {
        // TextUtils.isEmpty treats null and empty alike, so either case shows getSchool_name. The
        // tag text is set on every bind, but the view is gone unless the education type equals
        // exactly 专科.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? item.getSchool_name() : item.getName())
                .setGone(R.id.type, !"专科".equals(item.getEducation_type()))
                .setText(R.id.type, "（专科）")
                .setImageResource(R.id.iv_school_type, item.isChicken() ?
                        R.drawable.iv_chicken_school :
                        R.drawable.iv_normal_school);
        // The school_logo drawable shows while the image loads and again if the load fails, so a
        // row with a bad or missing image URL still shows the default logo.
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.school_logo)
                .error(R.drawable.school_logo);
        // centerCrop scales the image to fill the icon view and trims the overflow. Glide ties the
        // request to the adapter's context.
        Glide.with(getContext())
                .load(item.getImage())
                .centerCrop()
                .apply(options)
                .into((ImageView) helper.getView(R.id.icon));
    }
}
