package com.calverex.smart.device.evaluation.plug.api;

import android.content.Context;

/**
 * Device rating as the device detail page calls it: whether a device can be rated, and opening its
 * rating page.
 */
public interface IDeviceEvaluationService {
    void getDeviceSupportEvaluation(String deviceId, IDeviceEvaluationCallback<Boolean> callback);

    void routeToDeviceEvaluationPage(Context context, String deviceId);

    /** The detail page's name for {@link #getDeviceSupportEvaluation}. */
    default void checkEvaluation(String deviceId, IDeviceEvaluationCallback<Boolean> callback) {
        getDeviceSupportEvaluation(deviceId, callback);
    }

    /** The detail cell's name for {@link #routeToDeviceEvaluationPage}. */
    default void openDeviceEvaluation(Context context, String deviceId) {
        routeToDeviceEvaluationPage(context, deviceId);
    }
}
