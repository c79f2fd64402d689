/*
 * Binds subject items into a layout chosen by the caller, which must contain txt_name and
 * image_sex. Each row shows the subject name and mirrors the item's isSelect flag in the icon's
 * selected state.
 */
package xt.pasate.typical.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ObjectBean;

public class GradeSubjectAdapter extends BaseQuickAdapter<ObjectBean.ListBean, BaseViewHolder> {
    public GradeSubjectAdapter(int layoutResId, @Nullable List<ObjectBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ObjectBean.ListBean item) {
        helper.setText(R.id.txt_name, item.getSubject_name());
        ImageView imageView = helper.getView(R.id.image_sex);
        // The selected state is set on every bind, so state-dependent drawables on the icon follow
        // the item, even when the view is recycled.
        imageView.setSelected(item.isSelect());
    }

}
