/*
 * Static factory for the React Native camera panel's managers and player. Each method builds a new
 * concrete instance around the given context and returns it through its API interface. Callers
 * therefore depend only on ICameraManager, ICameraPlayer, ICameraSettingManager and
 * IMultiCameraManager. @Keep stops code shrinking from removing or renaming the class.
 */
package com.calverex.smart.ipc.camera.rnpanel;

import androidx.annotation.Keep;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraManager;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraPlayer;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraSettingManager;
import com.calverex.smart.ipc.camera.rnpanel.api.IMultiCameraManager;
import com.calverex.smart.ipc.camera.rnpanel.cameramanager.TRCTCameraManager;
import com.calverex.smart.ipc.camera.rnpanel.cameraplayer.TRCTCameraPlayer;
import com.calverex.smart.ipc.camera.rnpanel.multicamera.MultiCameraTRCTManager;
import com.calverex.smart.ipc.camera.rnpanel.setting.TUNICameraSettingsManager;

import unnamed.PluginClient;

@Keep
public class TRCTFactory {
    public static ICameraManager createCameraManager(ReactApplicationContext reactContext) {
        return new TRCTCameraManager(reactContext);
    }

    /**
     * The returned player is typed to render into ThingCameraView.
     */
    public static ICameraPlayer<ThingCameraView> createCameraPlayer(ReactContext reactContext) {
        return new TRCTCameraPlayer(reactContext);
    }

    /**
     * Unlike the other factories, the settings manager is built from a PluginClient rather than a
     * React context.
     */
    public static ICameraSettingManager createCameraSettingManager(PluginClient reactContext) {
        return new TUNICameraSettingsManager(reactContext);
    }

    public static IMultiCameraManager createMultiCameraManager(ReactApplicationContext reactContext) {
        return new MultiCameraTRCTManager(reactContext);
    }
}
