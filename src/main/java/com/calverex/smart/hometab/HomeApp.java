/*
 * Routes a home-tab path in one of two ways. When the extras ask to skip and carry a groupId, it
 * opens that group's panel through the panel caller service. Otherwise it starts the home activity
 * with the extras, an optional tab and launch flags, then may finish the caller. activityClass is
 * static and is set lazily to FamilyHomeActivity on the first route. isEnabled reports a static
 * flag initialised to true.
 */
package com.calverex.smart.hometab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.stencil.app.AppUiSdkConfig;

import unnamed.ActivityNavigator;
import unnamed.HomeTabParser;
import unnamed.ServiceManager;
import unnamed.UrlRouter;

@ThingRouter
public class HomeApp extends UrlRouter {

    /**
     * Static, so the lazily chosen class is shared by every router instance and set only once.
     */
    private static Class<? extends FragmentActivity> activityClass;
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    @Override
    public void route(Context context, String path, Bundle extros, int requestCode) {
        if (activityClass == null) {
            activityClass = FamilyHomeActivity.class;
        }
        // A missing bundle is replaced with an empty one so the lookups below fall back to their
        // defaults.
        if (extros == null) {
            extros = new Bundle();
        }
        // Only a value that Boolean.parseBoolean reads as "true", ignoring case, enables the skip;
        // a missing key defaults to "false".
        String skipFinishActivity = extros.getString("skipFinishActivity", "false");
        boolean isSkip = Boolean.parseBoolean(skipFinishActivity);
        String groupId = extros.getString("groupId");
        // The panel branch casts context to Activity and parses groupId with Long.parseLong, so a
        // non-Activity context throws ClassCastException and a non-numeric id throws
        // NumberFormatException.
        if (isSkip && !TextUtils.isEmpty(groupId)) {
            AbsPanelCallerService absPanelCallerService =
                    (AbsPanelCallerService) ServiceManager.getInstance().getService(AbsPanelCallerService.class.getName());
            // Without the panel service the route does nothing at all, and the home activity is
            // not started as a fallback.
            if (null == absPanelCallerService) {
                return;
            }
            AbsFamilyService absFamilyService =
                    (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
            // Ownership defaults to false when the family service is unavailable.
            boolean isOwner = false;
            if (null != absFamilyService) {
                isOwner = absFamilyService.getHomeProxy().isHomeAdmin(absFamilyService.getCurrentHomeId());
            }
            absPanelCallerService.goPanelWithCheckAndTip(
                    (Activity) context, Long.parseLong(groupId), isOwner);
        } else {
            Intent intent = new Intent(context, activityClass);
            intent.putExtras(extros);

            String tab = HomeTabParser.parseTab(path);
            // The switch_family marker is added only for the exact path "switchFamily" when an id
            // extra is present.
            if ("switchFamily".equals(path) && extros.containsKey("id")) {
                intent.putExtra("event_type", "switch_family");
            }
            if (!TextUtils.isEmpty(tab)) {
                intent.putExtra("tab", tab);
            }

            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // getBoolean returns false when the key is absent, so CLEAR_TOP is opt-in.
            if (extros.getBoolean("flag_clear_top")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            context.startActivity(intent);


            // The caller is finished only when the UI config asks for it and the caller is not
            // itself an instance of the home activity class, so routing from the home screen does
            // not close it.
            if (AppUiSdkConfig.shouldFinishCaller() && context instanceof Activity) {
                if (!activityClass.isInstance(context)) {
                    ((Activity) (context)).finish();
                    ActivityNavigator.overrideTransition((Activity) context, 5);
                }
            }
        }
    }
}
