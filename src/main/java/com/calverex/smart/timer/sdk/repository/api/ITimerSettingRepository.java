package com.calverex.smart.timer.sdk.repository.api;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.device.timer.bean.BleTimerUTCBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;

import java.util.List;
import java.util.Map;

/** Where the timer editor adds or changes one timer, and what it needs to know of the device or group. */
public interface ITimerSettingRepository {
    /** Answers the new timer's id. */
    void addNewTimer(ThingTimerBuilder builder, IThingSmartResultCallback<String> callback);

    void getUTCTimerList(String devId, List<String> timerIds, IThingSmartResultCallback<BleTimerUTCBean> callback);

    void updateTimer(ThingTimerBuilder builder, IThingSmartResultCallback<Boolean> callback);

    void deleteTimer(String devId, String timerId, IThingSmartResultCallback<Boolean> callback);

    DeviceBean getDeviceBean(String id);

    GroupBean getCacheGroupBean(long groupId);

    ProductBean getProductBean(String id);

    IThingBleManager getBleManager();

    /** Whether the device can send a notice when a timer runs. */
    void isSupportTimerNotice(String devId, IThingSmartResultCallback<Boolean> callback);

    /** Sets the device's time zone to the phone's. */
    void updateDevTimeZone(String devId);

    Map<String, SchemaBean> getSchema(String id);

    /** The time zone the group's timers run in. */
    String getTimezoneId();

    void updateTimeZone(String timezoneId, IThingSmartResultCallback<Boolean> callback);
}
