/*
 * Declares the pop-view queue operations the homepage service exposes; HomePopViewServiceImpl
 * implements each one by forwarding to PopViewManager.
 */
package com.calverex.smart.homepage.popview.api;

import unnamed.BaseService;

@Deprecated
public abstract class AbsHomePopViewService extends BaseService {
    public abstract void add(PopViewParam popViewParam);
    public abstract void clear();
    public abstract void clear(boolean isNeedDismiss);
    /**
     * Looks entries up by uid, as remove(String) does.
     */
    public abstract PopViewParam find(String uid);
    public abstract PopViewParam getCurrentPopView();
    public abstract void remove(PopViewParam popViewParam);
    public abstract void remove(String uid);
    public abstract void show();

    public abstract void show(PopViewParam popViewParam);
}
