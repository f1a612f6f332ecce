/*
 * Loads the camera's cruise time mode and period into the dialog once, then writes either the
 * all-day mode or a daily period. A period is published as a JSON object on the cruise time point.
 * The schedule mode is published only after that publish succeeds, so the mode never switches to a
 * period that failed to save. Each final publish tells the view of success or failure through the
 * same kind of callback.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.camera.blackpanel.view.ICameraCruiseTimeView;
import com.calverex.smart.sdk.api.IResultCallback;

import unnamed.CruiseTimeMode;

/**
 * The cruise time dialog: all day, or a daily period kept as {"timeStart","timeEnd"} in the
 * camera's cruise time data point (CameraCloudPlatformPresenter names both points).
 */
public class CameraCruiseTimePresenter {
    private final ICameraCruiseTimeView view;
    private final IThingIPCPTZ ptz;

    public CameraCruiseTimePresenter(Context context, String devId, ICameraCruiseTimeView view) {
        this.view = view;
        this.ptz = ThingIPCSdk.getPTZInstance(devId);
        view.setCruiseTimeMode(CruiseTimeMode.of(ptz.getCurrentValue(CameraCloudPlatformPresenter.DP_CRUISE_TIME_MODE, Object.class)));
        // The period goes to the view as the raw string the point holds.
        view.setCruiseCustomTime(ptz.getCurrentValue(CameraCloudPlatformPresenter.DP_CRUISE_TIME, String.class));
    }

    public void setCruise24Hours() {
        ptz.publishDps(CameraCloudPlatformPresenter.DP_CRUISE_TIME_MODE, CruiseTimeMode.ALL_DAY.getDpValue(), callback());
    }

    /** The period first, then the mode that uses it. */
    public void setCruiseTiming(String startTime, String endTime) {
        // For example, a start of "08:00" and an end of "18:00" give an object with timeStart
        // "08:00" and timeEnd "18:00", sent as text; neither string is checked.
        JSONObject period = new JSONObject();
        period.put("timeStart", startTime);
        period.put("timeEnd", endTime);
        ptz.publishDps(CameraCloudPlatformPresenter.DP_CRUISE_TIME, period.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // A failed period stops the chain, so the mode is not touched.
                view.setFailed();
            }

            @Override
            public void onSuccess() {
                ptz.publishDps(CameraCloudPlatformPresenter.DP_CRUISE_TIME_MODE, CruiseTimeMode.SCHEDULE.getDpValue(), callback());
            }
        });
    }

    /**
     * Builds a new callback for each publish; both the all-day path and the end of the schedule
     * path report through it.
     */
    private IResultCallback callback() {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.setFailed();
            }

            @Override
            public void onSuccess() {
                view.setSuccess();
            }
        };
    }

    public void onDestroy() {
    }
}
