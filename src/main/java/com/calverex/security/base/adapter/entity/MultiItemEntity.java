package com.calverex.security.base.adapter.entity;

/** A row of a multi-type list: its type picks the row's layout (BaseMultiItemQuickAdapter.addItemType). */
public interface MultiItemEntity {
    int getItemType();
}
