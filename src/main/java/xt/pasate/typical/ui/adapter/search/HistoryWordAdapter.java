/*
 * Shows search-history words as chips, taking a mixed list of three history bean kinds and putting
 * each bean's getTv text into the tv view. When the list is laid out by a FlexboxLayoutManager,
 * every chip gets a flex grow of 0.5. Since all chips share the same grow value, leftover space on
 * a line is split evenly among them.
 */
package xt.pasate.typical.ui.adapter.search;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SearchHistoryBean;
import xt.pasate.typical.bean.SearchMajorHistoryBean;
import xt.pasate.typical.bean.SearchSchoolResultBean;

/**
 * The element type is Object so that one list can hold SearchHistoryBean, SearchSchoolResultBean
 * and SearchMajorHistoryBean items together.
 */
public class HistoryWordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public HistoryWordAdapter(@Nullable List<Object> data) {
        super(R.layout.item_history_word, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The three branches do the same work and differ only in the cast needed to reach getTv.
        // An item of any other type, or null, matches no branch, so the recycled row keeps
        // whatever text it showed before.
        if (item instanceof SearchHistoryBean) {
            SearchHistoryBean searchHistoryBean = (SearchHistoryBean) item;
            TextView textView = helper.getView(R.id.tv);
            textView.setText(searchHistoryBean.getTv());
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // The params are FlexboxLayoutManager ones only when the RecyclerView uses that layout
            // manager; under any other manager the grow step is skipped and the chip keeps its
            // natural width.
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexGrow(0.5f);
            }
        } else if (item instanceof SearchSchoolResultBean) {
            SearchSchoolResultBean searchSchoolResultBean = (SearchSchoolResultBean) item;
            TextView textView = helper.getView(R.id.tv);
            textView.setText(searchSchoolResultBean.getTv());
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexGrow(0.5f);
            }
        } else if (item instanceof SearchMajorHistoryBean) {
            SearchMajorHistoryBean searchMajorHistoryBean = (SearchMajorHistoryBean) item;
            TextView textView = helper.getView(R.id.tv);
            textView.setText(searchMajorHistoryBean.getTv());
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexGrow(0.5f);
            }
        }

    }
}
