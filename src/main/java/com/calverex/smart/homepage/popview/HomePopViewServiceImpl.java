/*
 * Exposes the homepage pop-view queue as a service by forwarding every call to the PopViewManager
 * singleton. onCreate creates that singleton and onDestroy releases it, so calls made after
 * onDestroy act on a new, empty manager.
 */
package com.calverex.smart.homepage.popview;

import com.calverex.smart.homepage.popview.api.AbsHomePopViewService;
import com.calverex.smart.homepage.popview.api.PopViewParam;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService
public class HomePopViewServiceImpl extends AbsHomePopViewService {

    @Override
    public void add(PopViewParam popViewParam) {
        PopViewManager.getInstance().add(popViewParam);
    }

    @Override
    public void clear() {
        PopViewManager.getInstance().clear();
    }

    @Override
    public void clear(boolean isNeedDismiss) {
        PopViewManager.getInstance().clear(isNeedDismiss);
    }

    @Override
    public PopViewParam find(String uid) {
        return PopViewManager.getInstance().find(uid);
    }

    @Override
    public PopViewParam getCurrentPopView() {
        // Returns the first queued entry whose view reports itself as showing, or null if none
        // does.
        return PopViewManager.getInstance().getShowingDialog();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called only for its side effect of creating the singleton up front.
        PopViewManager.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses all queued views and drops the singleton.
        PopViewManager.getInstance().release();
    }

    @Override
    public void remove(PopViewParam popViewParam) {
        PopViewManager.getInstance().remove(popViewParam);
    }

    @Override
    public void remove(String tag) {
        PopViewManager.getInstance().remove(tag);
    }

    @Override
    public void show() {
        PopViewManager.getInstance().show();
    }

    @Override
    public void show(PopViewParam popViewParam) {
        PopViewManager.getInstance().show(popViewParam);
    }
}
