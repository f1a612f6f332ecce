/*
 * Component service whose only real work is handing out camera objects per device id. Init only
 * logs, and it declares no dependencies.
 */
package com.calverex.smart.camera.skt.impl;

import android.app.Application;

import androidx.annotation.Keep;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.smart.camera.skt.api.ISktCamera;
import com.calverex.smart.camera.skt.api.ISktCameraPlugin;
import com.calverex.smart.components.annotation.ThingComponentsService;

import unnamed.CameraLogger;
import unnamed.SktCameraImpl;

@ThingComponentsService
@Keep
public class SktCameraPluginImpl extends AbstractComponentService implements ISktCameraPlugin {

    @Override
    public void init(Application application) {
        CameraLogger.log("SktCameraPluginImpl"," init");
    }

    @Override
    public void dependencies()
    {
    }

    /**
     * Builds a new instance on each call with no caching, so two calls for one device id give
     * separate objects.
     */
    @Override
    public ISktCamera createCameraSkt(String devId) {
        return new SktCameraImpl(devId);
    }

}
