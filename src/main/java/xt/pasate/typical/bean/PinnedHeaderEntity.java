package xt.pasate.typical.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a list with pinned group headers: the row's data and its item type (1 header, 2
 * school in the ranking list).
 */
public class PinnedHeaderEntity<T> implements MultiItemEntity {
    /**
     * May hold any row type, matched by itemType.
     */
    public T data;
    public int itemType;

    public PinnedHeaderEntity(T data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }

    /**
     * The adapter picks the row layout by this value, so it must be a type the adapter registered.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
