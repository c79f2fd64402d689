package xt.pasate.typical.ui.adapter.college;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.NatureListBean;

/**
 * Multi-select list of nature options with a count of the selected ones.
 */
public class CollegeNatureAdapter extends BaseQuickAdapter<NatureListBean, BaseViewHolder> {

    public CollegeNatureAdapter(@Nullable List<NatureListBean> data) {
        super(2131427650, data);
    }

    /**
     * Scans all items on every call, so the cost is linear in the list size; an empty list gives
     * 0.
     */
    public int getSelectedCount() {
        int len = 0;
        for (NatureListBean nature : getData()) {
            if (nature.isSelect()) {
                len++;
            }
        }
        return len;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NatureListBean subjectBean) {
        baseViewHolder
                .setText(R.id.text, subjectBean.getName())
                .setTextColor(R.id.text, subjectBean.isSelect() ? getContext().getResources().getColor(2131034223) : getContext().getResources().getColor(2131034182))
                .setBackgroundResource(R.id.text, subjectBean.isSelect() ? 2131165775 : 2131165774);
    }
}
