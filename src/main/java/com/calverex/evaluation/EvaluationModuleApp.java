/*
 * Routes the "EvaluationDevice" target to the device evaluation flow by starting EvaluationManager
 * with the device id taken from the bundle. Rapid repeat calls are dropped through ClickGuard.
 */
package com.calverex.evaluation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.evaluation.activity.EvaluationDeviceActivity;
import com.calverex.evaluation.manager.EvaluationManager;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickGuard;
import unnamed.UrlRouter;

@ThingRouter
public class EvaluationModuleApp extends UrlRouter {

    private static final Map<String, Class <? extends Activity>> activityRoutes =
            new HashMap<>();

    static{
        activityRoutes.put("evaluationDevice", EvaluationDeviceActivity.class);
    }

    @Override
    public void route(Context context, String so, Bundle bundle, int i) {
        // The match is exact and case-sensitive, and any other target is ignored.
        if (TextUtils.equals(so, "EvaluationDevice")) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The bundle must be non-null here. A missing devId reaches EvaluationManager as null,
            // since this path has no empty-id check like the one in DeviceEvaluationService.
            String devId = bundle.getString("devId");
            EvaluationManager evaluationManager = new EvaluationManager(context, devId);
            evaluationManager.start();
        }
    }
}
