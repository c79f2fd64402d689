package xt.pasate.typical.widget;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * List of section headers and rows, one layout per item type; subclasses register the types.
 */
public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public BaseHeaderAdapter(List<T> data) {
        super(data);
        // This runs from the base constructor, before subclass field initialisers, so
        // implementations must not rely on their own fields.
        registerItemTypes();
    }

    /**
     * Calls addItemType for each item type of the list.
     */
    public abstract void registerItemTypes();
}
