/*
 * Binds research and teaching entries from a school's detail data into a list, one row per entry,
 * showing each entry's value and key. Implementing LoadMoreModule lets the base adapter attach
 * paged loading to the list.
 */
package xt.pasate.typical.ui.adapter.school;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SchoolDetailBean;

public class SchoolResearchTeachingAdapter extends BaseQuickAdapter<SchoolDetailBean.ResearchTeachingInfo, BaseViewHolder>
        implements LoadMoreModule {
    
    public SchoolResearchTeachingAdapter(@Nullable List<SchoolDetailBean.ResearchTeachingInfo> data) {
        super(R.layout.item_school_research_teaching, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, SchoolDetailBean.ResearchTeachingInfo item) {
        // The value from getV goes into the view with id item and the key from getK into
        // tv_value_key; both calls chain on the same holder.
        helper.setText(R.id.item, item.getV())
                .setText(R.id.tv_value_key, item.getK());
    }
}
