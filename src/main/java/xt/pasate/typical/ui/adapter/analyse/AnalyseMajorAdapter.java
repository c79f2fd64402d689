/*
 * Builds a two-level tree list of majors. Parent nodes are drawn full-span by MajorParentProvider,
 * and child SubjectBean nodes by MajorChildProvider, which gets the click callback and size passed
 * to the constructor.
 */
package xt.pasate.typical.ui.adapter.analyse;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import app.callback.IndexCallback;
import module.app.core.ui.adapter.provider.MajorChildProvider;
import module.app.core.ui.adapter.provider.MajorParentProvider;

import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.SubjectBean;

public class AnalyseMajorAdapter extends BaseNodeAdapter {
    public AnalyseMajorAdapter(IndexCallback onItemClickListener, int size) {
        addFullSpanNodeProvider(new MajorParentProvider());
        addNodeProvider(new MajorChildProvider(onItemClickListener, size));
    }

    @Override
    public int getItemType(List<? extends BaseNode> list, int position) {
        BaseNode bean = list.get(position);
        // Maps node classes to view types: ListsBeanX gives 1, SubjectBean gives 2 and any other
        // node gives -1. The providers' item types must match these numbers for the adapter to
        // pick the right one.
        if (bean instanceof AllMajorBean.DataBean.ListBean.ListsBeanX) {
            return 1;
        } else if (bean instanceof SubjectBean) {
            return 2;
        }
        return -1;
    }
}
