/*
 * Maps the do-not-disturb interface onto ThingHomeSdk.getMessageInstance(), and each method
 * forwards to one message manager call. Writes that carry a period first build a
 * DeviceAlarmNotDisturbVO through period(), which parses the page's device JSON. SDK calls that
 * succeed with no value are bridged by answer() to report true, and additions go through add() to
 * report the new period's id. Reads pass the caller's callback straight to the SDK.
 */
package com.calverex.smart.personal.message.core.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;

/** The do-not-disturb settings on the SDK's message manager. */
public class ThingSmartMessageSettingCore implements IThingSmartMessageSettingCore {

    /**
     * Example: devIds {"allDevIds":false,"devIds":["a","b"]} gives allDevIds false and devIds
     * ["a","b"] as text, while a null devIds gives allDevIds true and "[]".
     */
    private static DeviceAlarmNotDisturbVO period(String startTime, String endTime, String loops, String devIds) {
        DeviceAlarmNotDisturbVO vo = new DeviceAlarmNotDisturbVO();
        vo.setStartTime(startTime);
        vo.setEndTime(endTime);
        vo.setLoops(loops);
        // A given string must parse as a JSON object, because parseObject runs on it. Only null
        // skips parsing.
        JSONObject devices = devIds == null ? null : JSON.parseObject(devIds);
        // If the object has no allDevIds key, getBooleanValue reads false. If there is no object
        // at all, the period covers every device.
        vo.setAllDevIds(devices == null || devices.getBooleanValue("allDevIds"));
        // The array is serialised back to text, so the VO always carries a JSON array string. A
        // missing array becomes "[]".
        vo.setDevIds(devices == null || devices.getJSONArray("devIds") == null
                ? "[]" : devices.getJSONArray("devIds").toJSONString());
        return vo;
    }

    /**
     * Turns the SDK's valueless success into true, and passes error code and message through
     * unchanged.
     */
    private static IResultCallback answer(IThingDataCallback<Boolean> callback) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(true);
            }
        };
    }

    private static void add(DeviceAlarmNotDisturbVO vo, IThingDataCallback<Long> callback) {
        ThingHomeSdk.getMessageInstance().addDNDWithStartTime(vo, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                // The id reported is whatever the same vo handed to addDNDWithStartTime holds when
                // this success runs.
                callback.onSuccess(vo.getId());
            }
        });
    }

    @Override
    public void setDndEnabled(boolean enabled, IThingDataCallback<Boolean> callback) {
        ThingHomeSdk.getMessageInstance().setDeviceDNDSetting(enabled, answer(callback));
    }

    @Override
    public void modifyDndPeriod(long alarmId, String startTime, String endTime, String loops, String devIds, IThingDataCallback<Boolean> callback) {
        ThingHomeSdk.getMessageInstance().modifyDNDWithTimerId(alarmId, period(startTime, endTime, loops, devIds), answer(callback));
    }

    @Override
    public void getDndPeriods(IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback) {
        ThingHomeSdk.getMessageInstance().getAllDNDList(callback);
    }

    @Override
    public void getDndDevices(IThingDataCallback<ArrayList<NodisturbDevicesBean>> callback) {
        ThingHomeSdk.getMessageInstance().getDNDDeviceList(callback);
    }

    @Override
    public void removeDndPeriod(long alarmId, IThingDataCallback<Boolean> callback) {
        ThingHomeSdk.getMessageInstance().removeDNDWithTimerId(alarmId, answer(callback));
    }

    @Override
    public void getDndEnabled(IThingDataCallback<Boolean> callback) {
        ThingHomeSdk.getMessageInstance().getDeviceDNDSetting(callback);
    }

    @Override
    public void addOnceDndPeriod(String startTime, String endTime, String devIds, IThingDataCallback<Long> callback) {
        add(period(startTime, endTime, "0000000", devIds), callback);
    }

    @Override
    public void addDndPeriod(String startTime, String endTime, String loops, String devIds, IThingDataCallback<Long> callback) {
        add(period(startTime, endTime, loops, devIds), callback);
    }
}
