/*
 * Binds province entries to the shared label chip layout. The display name is chosen from up to
 * three fields, and the chip is coloured by its selection flag.
 */
package xt.pasate.typical.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import xt.pasate.typical.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.bean.ProvinceBean;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
    public ProvinceAdapter(@Nullable List<ProvinceBean> data) {
        super(R.layout.item_label_text, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProvinceBean item) {
        String city_Name;
        // The name is taken from the province first, then the alias, then the area name.
        // TextUtils.isEmpty treats null and "" alike, so an entry with an empty province and the
        // alias "X" shows "X". The area name is used even when it is empty too.
        if (TextUtils.isEmpty(item.getProvince())) {
            if (TextUtils.isEmpty(item.getAlias_name())) {
                city_Name = item.getArea_name();
            } else {
                city_Name = item.getAlias_name();
            }
        } else {
            city_Name = item.getProvince();
        }
        helper.setText(R.id.text, city_Name)
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.theme_blue) : getContext().getResources().getColor(R.color.chip_text_normal))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }
}
