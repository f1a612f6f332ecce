/*
 * Reads the camera's cruise mode once, when the dialog is built, and publishes the mode the user
 * picks on the same data point, telling the view whether the publish succeeded. No listener is
 * added, so later reports from the camera do not refresh the dialog.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.camera.blackpanel.view.ICameraCruiseModeView;
import com.calverex.smart.sdk.api.IResultCallback;

import unnamed.CruiseMode;

/** The cruise mode dialog: the camera's cruise mode data point (CameraCloudPlatformPresenter names it), shown and set. */
public class CameraCruiseModelPresenter {
    private final ICameraCruiseModeView view;
    private final IThingIPCPTZ ptz;

    public CameraCruiseModelPresenter(Context context, String devId, ICameraCruiseModeView view) {
        this.view = view;
        this.ptz = ThingIPCSdk.getPTZInstance(devId);
        // CruiseMode.of gets the raw point value, whatever type the camera reported.
        view.setCruiseMode(CruiseMode.of(ptz.getCurrentValue(CameraCloudPlatformPresenter.DP_CRUISE_MODE, Object.class)));
    }

    public void setCruiseMode(CruiseMode mode) {
        ptz.publishDps(CameraCloudPlatformPresenter.DP_CRUISE_MODE, mode.getDpValue(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.setFailed();
            }

            @Override
            public void onSuccess() {
                // Success comes from the publish callback alone; the camera's report of the new
                // mode is not awaited.
                view.setSuccess();
            }
        });
    }

    public void onDestroy() {
    }
}
