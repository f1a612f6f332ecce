/*
 * Answers whether a device supports evaluation and opens the evaluation flow for a device.
 * getDeviceSupportEvaluation replies false at once for an empty id, a missing device plugin, an
 * unknown device, or a shared or virtual device. Otherwise it posts a server request with the
 * device and product ids and replies later from the response. A single Business instance is
 * created on first request, reused, and released in onDestroy.
 */
package com.calverex.evaluation;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.calverex.evaluation.manager.EvaluationManager;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.evaluation.plug.api.AbsDeviceEvaluationService;
import com.calverex.smart.device.evaluation.plug.api.IDeviceEvaluationCallback;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.ClickGuard;

/**
 * 设备评价服务
 */
@ThingService
public class DeviceEvaluationService extends AbsDeviceEvaluationService {
    private Business business;

    /**
     * 获取设备是否支持设备评价
     *
     * @param deviceId 设备id
     * @param callback 回调
     */
    @Override
    public void getDeviceSupportEvaluation(@Nullable String deviceId, @NonNull IDeviceEvaluationCallback<Boolean> callback) {
        L.i("DeviceEvaluationService", "getDeviceSupportEvaluation with deviceId: " + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            callback.onSuccess(false);
            return;
        }
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (null == plugin) {
            callback.onSuccess(false);
            L.w("DeviceEvaluationService", "IThingDevicePlugin is null");
            return;
        }
        DeviceBean deviceBean = plugin.getThingSmartDeviceInstance().getDev(deviceId);
        if (null == deviceBean) {
            callback.onSuccess(false);
            L.w("DeviceEvaluationService", "DeviceBean is null");
            return;
        }

        //共享设备、虚拟设备直接返回不支持
        if (deviceBean.getIsShare() || deviceBean.isVirtual()) {
            callback.onSuccess(false);
            L.i("DeviceEvaluationService", "device is shared or virtual");
            return;
        }

        // The lookup is keyed on both the device id and its product id.
        ThingApiParams apiParams = new ApiParams("thing.m.app.dev.config.get", "1.0");
        apiParams.putPostData("devId", deviceId);
        apiParams.putPostData("productId", deviceBean.getProductId());
        // The instance is created lazily and created again after onDestroy has cleared it, so
        // requests after destroy still run.
        if (null == business) {
            business = new Business();
        }
        business.asyncRequest(apiParams, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject o, String s) {
                // On failure the caller gets the server's error code and message, and onSuccess is
                // not called.
                callback.onFailure(bizResponse.errorCode, bizResponse.errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject response, String s) {
                try {
                    // Only an integer value of exactly 1 counts as supported. A missing key reads
                    // as 0 with fastjson's getIntValue, so it gives false, and so does a value of
                    // 2.
                    boolean isSupportEvaluation = response != null && response.getIntValue("isSupportEvaluate") == 1;
                    callback.onSuccess(isSupportEvaluation);
                } catch (Exception e) {
                    // A value that cannot be read as an int, for example a non-numeric string, is
                    // reported as not supported rather than as a failure.
                    callback.onSuccess(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make a second onDestroy harmless.
        if (null != business) {
            business.onDestroy();
            business = null;
        }
    }

    /**
     * 跳转到设备评价页面
     * @param context 上下文
     * @param deviceId 设备id
     */
    @Override
    public void routeToDeviceEvaluationPage(@NonNull Context context, @Nullable String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            L.w("DeviceEvaluationService", "routeToDeviceEvaluationPage failed because deviceId is empty");
            return;
        }

        // When ClickGuard reports a fast click, the call is dropped so repeated taps do not start
        // several evaluation flows.
        if (ClickGuard.isFastClick()) {
            return;
        }
        new EvaluationManager(context, deviceId).start();
    }
}
