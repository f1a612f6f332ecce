package com.calverex.security.base.adapter.entity;

import java.util.List;

/** A row that holds sub-rows, shown under it while it is expanded (BaseQuickAdapter.expandAll). */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
