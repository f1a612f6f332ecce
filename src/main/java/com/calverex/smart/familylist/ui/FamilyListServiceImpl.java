/*
 * Implements the family-list service by keeping one HomeFuncManager tied to the most recent
 * activity and forwarding show requests to it. Each show call first rebuilds the manager when none
 * exists or the activity has changed, releasing the previous one. It also registers a lifecycle
 * observer so the manager is released when its activity is destroyed.
 */
package com.calverex.smart.familylist.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.familylist.api.AbsFamilyListService;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService
public class FamilyListServiceImpl extends AbsFamilyListService {
    private HomeFuncManager funcManager;

    private boolean hideManager = false;

    @Override
    public void show(Activity activity, View anchor) {
        L.i("HomeFuncManager", "try show");
        ensureFuncManager(activity);
        funcManager.show(anchor);
    }

    @Override
    public void showWithHideFlag(Activity activity, boolean isHideManager, View anchor) {
        L.i("HomeFuncManager", "try show " + " isHideManager=" + isHideManager);
        this.hideManager = isHideManager;
        ensureFuncManager(activity);
        funcManager.requestAndShow(anchor, isHideManager);
    }

    private void ensureFuncManager(Activity activity) {
        // Rebuilding when the activity changes keeps the popup and inflated views from using a
        // stale activity context.
        if (null == funcManager || funcManager.isDifferentActivity(activity)) {
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity)
                        .getLifecycle()
                        .addObserver(new SimpleLifecycleObserver() {
                            @Override
                            public void onDestroy(@NonNull LifecycleOwner owner) {
                                // Teardown is skipped when the manager has since been rebuilt for
                                // a newer activity, so destroying an old activity does not release
                                // the current manager.
                                if (null != funcManager && !funcManager.isDifferentActivity(activity)) {
                                    FamilyListServiceImpl.this.onDestroy();
                                }
                            }
                        });
            }
            // Releases the previous manager's presenter before it is replaced.
            onDestroy();
            funcManager = new HomeFuncManager(activity);
        }
    }

    @Override
    public void onDestroy() {
        if (null != funcManager) {
            funcManager.releaseResources();
            funcManager = null;
        }
    }
}
