package xt.pasate.typical.ui.adapter.analyse;

import com.chad.library.adapter.base.BaseNodeAdapter;

import java.util.List;

import module.app.core.listener.OnMajorSelectListener;
import module.app.core.ui.adapter.provider.MajorChildProvider;
import module.app.core.ui.adapter.provider.MajorParentProvider;

import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.SubjectBean;

/**
 * Two-level tree adapter: parent rows come from the first provider, child rows from the second.
 */
public class AnalyseMajorAdapter extends BaseNodeAdapter {
    public AnalyseMajorAdapter(OnMajorSelectListener onItemClickListener, int size) {
        a(new MajorParentProvider());
        b(new MajorChildProvider(onItemClickListener, size));
    }

    /**
     * Item types must match the providers' types; anything that is neither bean class gets -1,
     * which no provider handles.
     */
    @Override
    public int getItemType(List<? extends e.c.a.a.a.e.d.b_2> list, int i) {
        e.c.a.a.a.e.d.b_2 bean = list.get(i);
        if (bean instanceof AllMajorBean.DataBean.ListBean.ListsBeanX) {
            return 1;
        } else if (bean instanceof SubjectBean) {
            return 2;
        }
        return -1;
    }
}
