package com.calverex.smart.ipc.camera.multi.camera.ui;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;

import unnamed.FocusMode;

/**
 * The pan-tilt and zoom of the multi-camera page's focused camera, on the camera's data points through
 * the SDK's pan-tilt helper (the codes the black panel's CameraCloudPlatformPresenter sends:
 * ptz_control/ptz_stop, zoom_control "1" in, "0" out, zoom_stop).
 */
public class CameraController {
    private final IThingIPCPTZ ptz;

    public CameraController(String devId) {
        ptz = ThingIPCSdk.getPTZInstance(devId);
    }

    public boolean isPtzSupported() {
        return ptz.querySupportByDPCode("ptz_control");
    }

    public boolean isZoomSupported() {
        return ptz.querySupportByDPCode("zoom_control");
    }

    /** No line tells when the controls lock: they never do. */
    public boolean isControlLocked() {
        return false;
    }

    public void startPtzMove(PTZDirection direction) {
        if (isPtzSupported()) {
            ptz.publishDps("ptz_control", direction.getDpValue(), null);
        }
    }

    public void stopPtzMove() {
        if (ptz.querySupportByDPCode("ptz_stop")) {
            ptz.publishDps("ptz_stop", true, null);
        }
    }

    public void setPTZFocus(FocusMode mode) {
        if (isZoomSupported()) {
            ptz.publishDps("zoom_control", mode == FocusMode.ENLARGE ? "1" : "0", null);
        }
    }

    public void stopPtzFocus() {
        if (ptz.querySupportByDPCode("zoom_stop")) {
            ptz.publishDps("zoom_stop", true, null);
        }
    }
}
