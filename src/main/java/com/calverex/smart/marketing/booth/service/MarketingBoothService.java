/*
 * Serves as the registered marketing-booth service by forwarding each call to helpers. Extra
 * request parameters are stored in and read back from the holder returned by
 * ExpandRequestParamsHolder.getInstance(). The booth list is fetched by the static
 * MarketingBoothPopManager.getMarketingBoothList with the caller's callback. Showing a pop builds
 * a fresh MarketingBoothPopManager on each call. The seven-argument show overload defers to the
 * eight-argument one with isRefresh set to true, and that one does nothing while
 * BoothPopGuard.isBlocked() returns true.
 */
package com.calverex.smart.marketing.booth.service;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.calverex.smart.marketing.booth.api.AbsMarketingBoothService;
import com.calverex.smart.marketing.booth.api.callback.IMarketingBoothCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.Map;

import unnamed.BoothPopGuard;
import unnamed.ExpandRequestParamsHolder;
import unnamed.MarketingBoothPopManager;

/** Compile-only: registered, but its one caller (miniapp's MiniAppSmartApi) is left out. */
@Keep
@ThingService
public class MarketingBoothService extends AbsMarketingBoothService {
    @Override
    public Map<String, String> getExpandRequestParams() {
        return ExpandRequestParamsHolder.getInstance().getParams();
    }

    @Override
    public void putExpandRequestParams(Map<String, String> expandRequestParams) {
        ExpandRequestParamsHolder.getInstance().putParams(expandRequestParams);
    }

    @Override
    public void getMarketingBoothList(long homeId, String projectId, long deviceDeployableDays, String activityTopUrl, String activityBottomUrl, IMarketingBoothCallback iMarketingBoothCallback) {
        MarketingBoothPopManager.getMarketingBoothList(homeId, projectId, deviceDeployableDays, activityTopUrl, activityBottomUrl, iMarketingBoothCallback);
    }

    @Override
    public void showMarketingBoothPop(Context context, ViewGroup parentWidget, long homeId, String projectId, long deviceDeployableDays, String activityTopUrl, String activityBottomUrl) {
        // Passes isRefresh as true, so this overload behaves exactly like the full one called with
        // that flag.
        showMarketingBoothPop(context, parentWidget, homeId, projectId, deviceDeployableDays, activityTopUrl, activityBottomUrl, true);
    }

    @Override
    public void showMarketingBoothPop(Context context, ViewGroup parentWidget, long homeId, String projectId, long deviceDeployableDays, String activityTopUrl, String activityBottomUrl, boolean isRefresh) {
        // Checked before the manager is built, so a blocked call creates no manager and touches no
        // views.
        if (BoothPopGuard.isBlocked()) {
            return;
        }
        new MarketingBoothPopManager(context, parentWidget, homeId, projectId, deviceDeployableDays, activityTopUrl, activityBottomUrl)
                .show(isRefresh);
    }
}
