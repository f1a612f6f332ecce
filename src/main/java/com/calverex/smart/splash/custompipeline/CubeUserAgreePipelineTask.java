/*
 * Pipeline router hook: when an event arrives it starts the user-agreement scenario, but only if
 * the cube HTTP bridge service is registered.
 */
package com.calverex.smart.splash.custompipeline;

import android.content.Context;
import android.os.Bundle;

import com.calverex.sdk.api.IThingCubeHttpBridge;
import com.calverex.sdk.core.PluginManager;

import unnamed.ActivatorStartupLogger;
import unnamed.UrlRouter;

public class CubeUserAgreePipelineTask extends UrlRouter {

    /**
     * Routing does nothing, so any URL sent to this router is dropped without effect.
     */
    @Override
    public void route(Context context, String url, Bundle args, int requestCode) {
    }

    @Override
    public void invokeEvent(String event, Bundle args) {
        IThingCubeHttpBridge cubeService = PluginManager.service(IThingCubeHttpBridge.class);
        if (cubeService == null) {
            return;
        }
        ActivatorStartupLogger.d("pipeline"," UserAgreePiplineTask invokeEvent" );
        CubeUserAgreeScenarioType.startUserAgreeTask();
    }
}
