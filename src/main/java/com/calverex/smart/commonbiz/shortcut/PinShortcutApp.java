/*
 * Handles the router action that a pinned launcher shortcut fires, opening either the device panel
 * or the family panel for the shortcut's device. route filters by action and type and sends
 * logged-out users to the login flow. It then picks the panel by whether the device is cached and
 * whether its home id matches the current space. The family path loads the group asynchronously
 * through a lazily created, statically shared group service. It posts true to the shared progress
 * LiveData before the load and false when either callback arrives. Both panel services are looked
 * up from ServiceLocator at call time, and a missing service is silently skipped.
 */
package com.calverex.smart.commonbiz.shortcut;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.GroupBean;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.panelcaller.family.api.AbsFamilyPanelCallerService;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.GroupServiceProvider;
import unnamed.DeviceCacheAccessor;
import unnamed.ServiceLocator;
import unnamed.UrlRouter;
import androidx.lifecycle.MutableLiveData;
import unnamed.UserManager;
import unnamed.GroupService;

@ThingRouter
public class PinShortcutApp extends UrlRouter {

    private static final String TAG = "PinShortcutApp";

    /**
     * Created on first use from the application context, so it does not hold the activity that
     * triggered the first route; all later calls reuse it.
     */
    private static GroupService groupService;
    /**
     * Static and shared across every route; postValue is used on it so the load callbacks may run
     * on any thread.
     */
    private static MutableLiveData<Boolean> progressLiveData = new MutableLiveData<>();

    /**
     * Opens the device panel only when context is an Activity, since the panel caller takes one;
     * with any other context or no registered service nothing happens.
     */
    private static void goPanelForDevice(Context context, String devId) {
        if (context instanceof Activity) {
            AbsPanelCallerService panelCallerService = (AbsPanelCallerService) ServiceLocator.getService(AbsPanelCallerService.class.getName());
            if (panelCallerService != null) {
                panelCallerService.goPanelWithCheckAndTip((Activity) context, devId);
            }
        }
    }

    /**
     * Loads the group for devId, then opens the family panel with the group's id and name plus the
     * shortcut's home id gid. Both callbacks clear the progress flag first so it does not stay
     * true after the load ends, and navigation happens only for an Activity context.
     */
    private static void addGroupShortcut(@NonNull final Context context, final String devId, final String gid) {
        if (groupService == null) {
            groupService = GroupServiceProvider.createGroupService(context.getApplicationContext());
        }
        progressLiveData.postValue(true);
        groupService.loadGroup(devId, new Business.ResultListener<GroupBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, GroupBean groupBean, String s) {
                progressLiveData.postValue(false);
                L.e(TAG,
                        String.format("onFailure -> s: %s, errorMsg: %s, groupBean is null: %b", s,
                                (businessResponse != null ? businessResponse.getErrorMsg() : "null"),
                                (groupBean == null)));
                // A failed load still opens the family panel, passing null for id and name when no
                // groupBean came back.
                if (context instanceof Activity) {
                    AbsFamilyPanelCallerService familyPanelCallerService = (AbsFamilyPanelCallerService)
                            ServiceLocator.getService(AbsFamilyPanelCallerService.class.getName());
                    if (familyPanelCallerService != null)
                        familyPanelCallerService.goFamilyPanel((Activity) context, devId, null != groupBean ? groupBean.getId() :
                                null, null != groupBean ? groupBean.getName() : null, gid);
                    return;
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, GroupBean groupBean, String s) {
                progressLiveData.postValue(false);
                if (context instanceof Activity) {
                    AbsFamilyPanelCallerService familyPanelCallerService = (AbsFamilyPanelCallerService)
                            ServiceLocator.getService(AbsFamilyPanelCallerService.class.getName());
                    if (familyPanelCallerService != null)
                        familyPanelCallerService.goFamilyPanel((Activity) context, devId,
                                groupBean.getId(), groupBean.getName(), gid);
                    return;
                }
            }
        });
    }


    @Override
    public void route(Context context, String action, Bundle bundle, int flags) {
        // Only the pinned_shortcut action is handled; any other action returns at once without
        // reading the bundle.
        if (!"pinned_shortcut".equals(action))
            return;

        // getInt returns 0 when "type" is absent, so such a bundle is ignored like any type other
        // than 1.
        int pinnedType = bundle.getInt("type");
        if (pinnedType == 1) {
            if (context instanceof AppCompatActivity) {
                progressLiveData.observe((AppCompatActivity) context, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        String fmt = String.format("sIsShowProgress onChanged: %b", aBoolean);
                    }
                });
            }

            // A logged-out user is handed to the login event service with an empty bundle and the
            // method returns, so none of this shortcut's data reaches the login flow.
            if (!UserManager.getInstance().isLogin()) {
                // route event
                AbsLoginEventService loginEventService = (AbsLoginEventService) ServiceLocator.getService(AbsLoginEventService.class.getName());
                if (loginEventService != null) {
                    loginEventService.handleLoginEvent(context, new Bundle());
                }
                return;
            }

            final String devId = bundle.getString("shortcut_dev_id");
            final String gid = bundle.getString("shortcut_home_id");
            // The device panel is used only when the device is in the local cache and the
            // shortcut's home id is the current space. For example, gid "42" with current space id
            // 42 matches through String.valueOf. A null gid, a different space or an uncached
            // device all go through the group load instead.
            if (DeviceCacheAccessor.getInstance().getCache().getDeviceBean(devId) != null) {
                AbsRelationService relationService = (AbsRelationService) ServiceLocator.getService(AbsRelationService.class.getName());
                if (gid != null && gid.equals(String.valueOf(relationService.getCurrentSpaceId()))) {
                    goPanelForDevice(context, devId);
                } else {
                    addGroupShortcut(context, devId, gid);
                }
            } else {
                addGroupShortcut(context, devId, gid);
            }
        }
    }
}
