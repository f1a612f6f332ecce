/*
 * Static helpers that gate the user-agreement scenario. The login check asks the user aggregation
 * plugin, and the start step triggers the named scenario only when the cube HTTP bridge service is
 * present.
 */
package com.calverex.smart.splash.custompipeline;

import com.calverex.sdk.api.IThingCubeHttpBridge;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.sdk.user.model.IUser;

import unnamed.BaseScenarioType;
import unnamed.ActivatorStartupLogger;
import unnamed.PipelineTrigger;

public class CubeUserAgreeScenarioType extends BaseScenarioType {

    /**
     * 当用户已登录时，启动用户协议任务
     * 如果用户未登录，则不会启动
     */
    public static void startAgreementIfLoggedIn() {
        if (isUserLoggedIn()) {
            startUserAgreeTask();
        }
    }

    /**
     * 检查用户是否已登录
     *
     * @return 如果用户已登录返回true，否则返回false
     */
    public static boolean isUserLoggedIn() {
        IThingUserAggregationPlugin userAggregationPlugin =
                PluginManager.service(IThingUserAggregationPlugin.class);
        // A missing plugin or a missing user manager counts as logged out, so an absent service
        // never starts the agreement.
        if (userAggregationPlugin != null) {
            IUser userDbManager = userAggregationPlugin.getUserCoreManager();
            if (userDbManager != null) {
                return userDbManager.isLogin();
            }
        }
        return false;
    }

    /**
     * 启动用户协议任务流程
     */
    public static void startUserAgreeTask() {
        IThingCubeHttpBridge cubeService =
                PluginManager.service(IThingCubeHttpBridge.class);
        if (cubeService == null) {
            return;
        }
        ActivatorStartupLogger.d("UserAgreeScenarioType", "startUserAgree Task" );
        // Each call triggers the scenario again. Nothing in this class prevents repeat triggers;
        // only the agreementShown flag in the upgrade flow limits them.
        PipelineTrigger.triggerScenario("com.calverex.smart.initializer.custompipeline.UserAgreeScenarioType");
    }
}
