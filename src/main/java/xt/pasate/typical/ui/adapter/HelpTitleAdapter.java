/*
 * Lists help categories by name and picks each row's icon from its position in the list, not from
 * the item.
 */
package xt.pasate.typical.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.CategoryList;

public class HelpTitleAdapter extends BaseQuickAdapter<CategoryList.ListBean, BaseViewHolder> {
    /**
     * Passes layout id 0 and a null list to the base. Being protected, it can only be called from
     * subclasses or classes in this package.
     */
    protected HelpTitleAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryList.ListBean item) {
        helper.setText(R.id.txt_name, item.getName());
        int position = helper.getAdapterPosition();
        // Positions 0 to 3 get four fixed icons. From position 4 on, the default branch sets no
        // image, so a recycled row keeps whatever icon it last showed.
        switch (position) {
            case 0:
                helper.setImageResource(R.id.img_logo, R.drawable.img_logo_art);
                break;
            case 1:
                helper.setImageResource(R.id.img_logo, R.drawable.img_logo_science);
                break;
            case 2:
                helper.setImageResource(R.id.img_logo, R.drawable.img_logo_history);
                break;
            case 3:
                helper.setImageResource(R.id.img_logo, R.drawable.img_logo_physics);
                break;
            default:
                break;

        }
    }
}
