// Stand-in for the IoT platform SDK's camera entry point (ThingIPCSdk): the camera side of the stand-in cloud. A stand-in camera
// yields a blank frame (StandInCamera); doorbells never ring, no cloud storage is sold.
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.standin.StandInCamera;
import com.calverex.smart.standin.StandInCameraPtz;

public class ThingIPCSdk {

    public static IThingIPCHomeProxy getHomeProxy() {
        return StandInCamera.HOME_PROXY;
    }

    public static IThingIPCDoorbell getDoorbell() {
        return StandInCamera.DOORBELL;
    }

    public static IThingIPCCore getCameraInstance() {
        return StandInCamera.CORE;
    }

    public static IThingIPCCloud getCloud() {
        return StandInCamera.CLOUD;
    }

    public static StandInCamera.Messages getMessage() {
        return StandInCamera.MESSAGES;
    }

    public static <T> T P2PBuilder() {
        return null;
    }

    public static IThingIPCDpHelper createIPCDpHelper(String devId) {
        return StandInCamera.dpHelper(devId);
    }

    /** The pan-tilt helper of one camera (StandInCameraPtz). */
    public static IThingIPCPTZ getPTZInstance(String devId) {
        return new StandInCameraPtz(devId);
    }
}
