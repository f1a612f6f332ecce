/*
 * Picks a layout per row from the item's own type: subclasses register type-to-layout pairs with
 * addItemType before rows are created, getDefItemViewType reads each item's type and getLayoutId
 * looks its layout up.
 */
package com.calverex.security.base.adapter;

import android.util.SparseIntArray;

import com.calverex.security.base.adapter.entity.MultiItemEntity;

import java.util.List;

/** A BaseQuickAdapter whose rows pick their layout by their item type (addItemType). */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        // A null item gets type -255, which needs its own registered layout.
        return item == null ? -255 : item.getItemType();
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // SparseIntArray.get returns 0 for a type never registered.
        return layouts.get(viewType);
    }
}
