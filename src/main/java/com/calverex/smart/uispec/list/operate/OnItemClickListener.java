package com.calverex.smart.uispec.list.operate;

/**
 * Told when a row of a delegate list is clicked, with the row's item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
