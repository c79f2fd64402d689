/*
 * Shows a consultation description list in which each row is only a title and a content text.
 * LoadMoreModule lets the host page append further pages to the same adapter.
 */
package xt.pasate.typical.ui.adapter.consult;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ConsultDescBean;

public class ConsultDescAdapter extends BaseQuickAdapter<ConsultDescBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public ConsultDescAdapter(@Nullable List<ConsultDescBean.DataBean> data) {
        super(R.layout.adapter_consult_desc, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultDescBean.DataBean item) {
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_content, item.getContent());

    }
}
