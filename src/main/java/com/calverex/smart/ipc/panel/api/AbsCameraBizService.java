package com.calverex.smart.ipc.panel.api;

import unnamed.BaseService;

/** The camera business service: which devices are cameras. */
public abstract class AbsCameraBizService extends BaseService {

    /** A device of the camera category. */
    public abstract boolean isIpcDevice(String devId);

    /** A device that has a camera capability though it is of another category. */
    public abstract boolean hasIpcCapacity(String devId);

    /** The camera's cloud storage. */
    public abstract com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera createCloudCameraInside(String devId);

    /** A P2P session with the camera, for its player kind (provider). */
    public abstract com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P<Object> createCameraP2PInside(int p2pType, String devId, android.app.Activity activity);

    /** A page let go of its session with the camera. */
    public abstract void CameraP2PInsideDecrease(String devId);

    /** Sets up the camera SDK's modules (log, native libraries, statistics). */
    public abstract void initIpcSdk();

    /** Whether the SDK's native logs are intercepted (its statistics then stop). */
    public abstract void setInterceptNativeLog(boolean isIntercept);
}
