// Stand-in for the timer SDK's service (com.calverex.smart.timer.sdk): timers from the stand-in cloud (StandInTimers).
package com.calverex.smart.timer.sdk.data;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.StandInTimers;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;

import java.util.List;
import java.util.Map;

import unnamed.DeviceCacheAccessor;

/**
 * Stand-in for the timer SDK's service: the timers come from the stand-in cloud's timers
 * (StandInTimers), the device data from the SDK's cache. No Bluetooth device is at hand, so none
 * is connected. A group's timers run in the time zone last given to this service (none at first).
 */
public class ThingTimerService extends AbsTimerService {
    private String timezoneId = "";

    @Override
    public DeviceBean getDeviceBean(String devId) {
        return DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(devId);
    }

    @Override
    public GroupBean getGroupBean(long groupId) {
        return DeviceCacheAccessor.getInstance().getDeviceManager().getGroupBean(groupId);
    }

    @Override
    public Map<String, SchemaBean> getSchema(String id) {
        DeviceBean device = getDeviceBean(id);
        if (device == null) {
            try {
                List<DeviceBean> members = DeviceCacheAccessor.getInstance().getDeviceManager().getGroupDeviceList(Long.parseLong(id));
                device = members == null || members.isEmpty() ? null : members.get(0);
            } catch (NumberFormatException e) {
                device = null;
            }
        }
        return device == null ? null : device.getSchemaMap();
    }

    @Override
    public IThingDevice getIDevicePlugin(String devId) {
        return DeviceCacheAccessor.getInstance().getDeviceManager().getThingDevice(devId);
    }

    @Override
    public void connectBleDevice(List<BleConnectBuilder> builders) {
    }

    @Override
    public void getTimerList(String taskName, String id, TimerDeviceTypeEnum type,
                             IThingSmartResultCallback<List<AlarmTimerBean>> callback) {
        try {
            // a copy, as the cloud's answer would be
            callback.onSuccess(JSON.parseArray(JSON.toJSONString(StandInTimers.list(id)), AlarmTimerBean.class));
        } catch (CloudException e) {
            callback.onError(e.code, e.getMessage());
        }
    }

    @Override
    public void updateTimerStatus(String id, TimerDeviceTypeEnum type, List<String> timerIds,
                                  TimerUpdateEnum status, IThingSmartResultCallback<Boolean> callback) {
        try {
            callback.onSuccess(StandInTimers.updateStatus(id, timerIds, status));
        } catch (CloudException e) {
            callback.onError(e.code, e.getMessage());
        }
    }

    @Override
    public void addTimer(ThingTimerBuilder builder, IThingSmartResultCallback<String> callback) {
        try {
            callback.onSuccess(StandInTimers.add(builder));
        } catch (CloudException e) {
            callback.onError(e.code, e.getMessage());
        }
    }

    @Override
    public void updateTimer(ThingTimerBuilder builder, IThingSmartResultCallback<Boolean> callback) {
        try {
            callback.onSuccess(StandInTimers.update(builder));
        } catch (CloudException e) {
            callback.onError(e.code, e.getMessage());
        }
    }

    @Override
    public ProductBean getProductBean(String id) {
        DeviceBean device = getDeviceBean(id);
        if (device != null) return device.getProductBean();
        return StandInCloud.get().productOrNull(id);
    }

    /** The stand-in devices can all send a timer's notice; a group has none of its own. */
    @Override
    public void isSupportTimerNotice(String devId, TimerDeviceTypeEnum type, IThingSmartResultCallback<Boolean> callback) {
        callback.onSuccess(type == TimerDeviceTypeEnum.DEVICE && StandInCloud.get().deviceOrNull(devId) != null);
    }

    @Override
    public void updateDevTimeZone(String devId) {
        DeviceBean device = StandInCloud.get().deviceOrNull(devId);
        if (device != null) device.timezoneId = java.util.TimeZone.getDefault().getID();
    }

    @Override
    public String getTimezoneId() {
        return timezoneId;
    }

    @Override
    public void updateTimeZone(String timezoneId, IThingSmartResultCallback<Boolean> callback) {
        this.timezoneId = timezoneId == null ? "" : timezoneId;
        if (callback != null) callback.onSuccess(true);
    }
}
