/*
 * Lists schools found for enrolment plans by name. A "（专科）" tag is appended only for schools whose
 * education type is 专科, and paged loading comes through LoadMoreModule.
 */
package xt.pasate.typical.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.SearchResultBean;

/**
 * 招生计划的学校
 */
public class EnrollSchoolAdapter extends BaseQuickAdapter<SearchResultBean.SchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public EnrollSchoolAdapter(@Nullable List<SearchResultBean.SchoolListBean> data) {
        super(R.layout.item_txt, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.SchoolListBean item) {
        // The constant comes first in equals, so a null education type just hides txt_special
        // instead of throwing.
        helper.setText(R.id.txt_choose, item.getName())
                .setGone(R.id.txt_special, !"专科".equals(item.getEducation_type()))
                .setText(R.id.txt_special, "（专科）");
    }
}
