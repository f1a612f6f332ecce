package com.calverex.smart.device.evaluation.plug.api;

import android.content.Context;

/**
 * Device rating as the device detail page calls it: whether a device can be rated, and opening its
 * rating page.
 */
public interface IDeviceEvaluationService {
    void getDeviceSupportEvaluation(String deviceId, IDeviceEvaluationCallback<Boolean> callback);

    void routeToDeviceEvaluationPage(Context context, String deviceId);
}
