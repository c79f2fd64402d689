/*
 * Renders a mixed list of filter words as removable chips, where each item may be a province, a
 * major or a city. The delete icon is registered as a child click view so the host can drop the
 * matching item.
 */
package xt.pasate.typical.ui.adapter.analyse;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.CityBean;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.SubjectBean;

public class ScreenWordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public ScreenWordAdapter(@Nullable List<Object> data) {
        super(R.layout.item_screen_word, data);
        // Registering img_delete sends taps on it to the adapter's child click listener rather
        // than to the row click.
        addChildClickViewIds(R.id.img_delete);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // The bean types differ only in which field supplies the label. An item of any other type
        // leaves the recycled row showing whatever text it had before.
        if (item instanceof ProvinceBean) {
            ProvinceBean province = (ProvinceBean) item;
            TextView view = baseViewHolder.getView(R.id.tv_word);
            view.setText(province.getProvince());
            // A flex grow of 0.5 lets the chip stretch into leftover row space when a Flexbox
            // layout manager is used. Under other layout managers the params are not flex params,
            // so they are left alone.
            if (view.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) view.getLayoutParams()).setFlexGrow(0.5f);
            }
        } else if (item instanceof SubjectBean) {
            SubjectBean subject = (SubjectBean) item;
            TextView view = baseViewHolder.getView(R.id.tv_word);
            view.setText(subject.getMajor_name());
            if (view.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) view.getLayoutParams()).setFlexGrow(0.5f);
            }
        } else if (item instanceof CityBean) {
            CityBean city = (CityBean) item;
            TextView view = baseViewHolder.getView(R.id.tv_word);
            view.setText(city.getArea_name());
            if (view.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) view.getLayoutParams()).setFlexGrow(0.5f);
            }
        }
    }

}
