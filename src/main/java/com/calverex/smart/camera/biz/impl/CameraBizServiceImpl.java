/*
 * Creates the camera service objects and wires up the native media and P2P SDKs for the panel
 * layer. createCameraP2PInside picks a P2P implementation from the numeric p2p type.
 * hasIpcCapacity and isIpcDevice read flags from the cached device bean and return false when no
 * bean is cached. initIpcSdk builds one logger, one library loader and one stat-event handler and
 * gives the same instances to every SDK builder. setInterceptNativeLog later switches that shared
 * stat-event handler through the IPC core.
 */
package com.calverex.smart.camera.biz.impl;

import android.app.Activity;

import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.audioengine.ThingAudioEngineManager;
import com.calverex.smart.avlogger.ThingAvLoggerManager;
import com.calverex.smart.camera.ThingCameraSDKManager;
import com.calverex.smart.camera.base.ThingIPCBase;
import com.calverex.smart.camera.chaos.middleware.Constants;
import com.calverex.smart.camera.ffmpeg.FFmpegManager;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.ipc.yuv.monitor.utils.log.L;
import com.calverex.smart.p2p.toolkit.api.IBuilder;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.CameraP2PImpl;
import unnamed.CloudCameraImpl;
import unnamed.CameraSdkLibLoader;
import unnamed.CameraLogger;
import unnamed.CameraSdkLog;
import unnamed.StatEventHandler;

@ThingService
public class CameraBizServiceImpl extends AbsCameraBizService {

    @Override
    public IThingCloudCamera createCloudCameraInside(String devId) {
        // Each call returns a new cloud camera instance.
        return new CloudCameraImpl();
    }

    @Override
    public IThingSmartCameraP2P<Object> createCameraP2PInside(int p2pType, String devId, Activity activity) {
        // Types 9 and 1 go to the IPC core when it exists. If the core is null they fall through
        // to CameraP2PImpl below.
        if (p2pType == 9 || p2pType == 1) {
            IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
            if (cameraInstance != null) {
                return cameraInstance.createCameraP2P(devId);
            }
        } else if (p2pType == 3) {
            // Type 3 gets the NVR sub-camera session, which adds wake-up and background-disconnect
            // handling.
            return new InternalSubCameraP2P(devId, activity);
        }
        // Reached for every other type, and for types 9 and 1 when no IPC core is available.
        return new CameraP2PImpl(p2pType, devId, activity);
    }

    @Override
    public boolean hasIpcCapacity(String devId) {
        DeviceBean deviceBean = ThingOSDevice.getDeviceBean(devId);
        if (deviceBean != null) {
            //0b0000_0010
            return (deviceBean.getProductBean().getBizAttribute() >> 1 & 1L) == 1L ? true : false;
        }
        CameraLogger.warn("CameraBizServiceImpl", "hasIpcCapacity device bean is null");
        return false;
    }


    @Override
    public void CameraP2PInsideDecrease(String devId) {
    }

    @Override
    public boolean isIpcDevice(String devId) {
        DeviceBean deviceBean = ThingOSDevice.getDeviceBean(devId);
        if (deviceBean != null) {
            // A device counts as an IPC device only when its product category is exactly "sp".
            return "sp".equals(deviceBean.getProductBean().getCategory());
        }
        CameraLogger.warn("CameraBizServiceImpl", "isIpcDevice device bean is null");
        return false;
    }

    @Override
    public void initIpcSdk() {
        CameraLogger.info("CameraBizInsideSdkInitial", "init");
        // These three objects are shared by every SDK configured below, so all native modules log
        // and report stats through the same handlers.
        CameraSdkLibLoader libLoader = new CameraSdkLibLoader();
        CameraSdkLog log = new CameraSdkLog();
        StatEventHandler statEvent = new StatEventHandler();
        // buildWithoutInit only configures the logger and loader here; this method does not
        // initialise the FFmpeg or audio engine managers.
        FFmpegManager.Builder()
                .setILog(log)
                .setILibLoader(libLoader)
                .buildWithoutInit();

        ThingAudioEngineManager.Builder()
                .setILog(log)
                .setILibLoader(libLoader)
                .buildWithoutInit();

        IBuilder builder = ThingIPCSdk.P2PBuilder();
        // The P2P builder can be null. In that case P2P logging, loading, executor and stat events
        // are not configured.
        if (builder != null) {
            builder.setLog(log).setLibLoader(libLoader).setExecutor(Constants.sNetExecutors).setStatEvent(statEvent).build();
        }

        ThingCameraSDKManager.Builder()
                .setILog(log)
                .setILibLoader(libLoader)
                .setIStatEvent(statEvent)
                .buildWithoutInit();

        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        if (cameraInstance != null) {
            cameraInstance.getBuilderInstance().setStatEvent(statEvent);
        }

        ThingAvLoggerManager.Builder()
                .setILibLoader(libLoader)
                .setILog(log)
                .build();

        ThingIPCBase.getBuilderInstance().setLog(log);

        // The core is looked up again instead of reusing the earlier reference. This pass also
        // attaches the log and turns on core logging.
        cameraInstance = ThingIPCSdk.getCameraInstance();
        if (cameraInstance != null) {
            cameraInstance.getBuilderInstance().setStatEvent(statEvent).setLog(log);
            cameraInstance.setLogEnabled(true);
        }

        L.setLogger(log);

        // Debug output of the AV logger is turned off right after it is built.
        if (ThingAvLoggerManager.getInstance() != null) {
            ThingAvLoggerManager.getInstance().enableDebug(false);
        }
    }

    @Override
    public void setInterceptNativeLog(boolean isIntercept) {
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        if (cameraInstance != null) {
            // The flag is inverted: intercepting native logs disables the stat-event handler. The
            // handler comes from the core builder, which initIpcSdk populates.
            cameraInstance.getBuilderInstance().getStatEvent().setEnabled(!isIntercept);
        }
    }
}
