/*
 * Adapts a network result listener to an IThingResultCallback of String. On success the first
 * string argument goes straight to the callback. On failure the response is logged as JSON and an
 * error is reported with no code or message.
 */
package com.calverex.smart.messagepush.utils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

class WeatherCallback implements Business.ResultListener<String> {
    final WeatherUtils utils;
    final IThingResultCallback<String> callback;

    WeatherCallback(WeatherUtils utils,  IThingResultCallback<String> callback) {
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, String s, String s1) {
        L.e("WeatherUtils", "weatherAtop: " + s + ", bizResponse:" + JSON.toJSONString(businessResponse));
        if (this.callback != null) {
            // Both error arguments are null, so the caller learns only that the weather request
            // failed, not why.
            this.callback.onError(null, null);
        }
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
        L.i("WeatherUtils", "weatherAtop: " + s);
        if (this.callback != null) {
            this.callback.onSuccess(s);
        }
    }
}
