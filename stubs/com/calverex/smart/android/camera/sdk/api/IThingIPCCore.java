// Stand-in for the IoT platform SDK's IThingIPCCore: the cameras' configuration and P2P sessions.
package com.calverex.smart.android.camera.sdk.api;

public interface IThingIPCCore {
    ICameraConfigInfo getCameraConfig(String devId);

    /** The camera's P2P session, typed by the caller. */
    <T> T createCameraP2P(String devId);

    ThingIPCCoreBuilder getBuilderInstance();

    void setLogEnabled(boolean enabled);

    void publishWirelessWake(String topic, byte[] payload);

    /** Whether the camera runs on a battery and sleeps between uses: the stand-in cameras are mains powered. */
    default boolean isLowPowerDevice(String devId) {
        return false;
    }
}
