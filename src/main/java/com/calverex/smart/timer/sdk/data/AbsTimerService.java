package com.calverex.smart.timer.sdk.data;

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
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;

import java.util.List;
import java.util.Map;

/** The timers of a device or group, and the device data the timer pages show with them. */
public abstract class AbsTimerService {

    public abstract DeviceBean getDeviceBean(String devId);

    public abstract GroupBean getGroupBean(long groupId);

    /** The device's data points by id (a group's: its first device's). */
    public abstract Map<String, SchemaBean> getSchema(String id);

    public abstract IThingDevice getIDevicePlugin(String devId);

    /** Asks the Bluetooth devices to connect. */
    public abstract void connectBleDevice(List<BleConnectBuilder> builders);

    /** The timers of a device or group (id), those of taskName only when one is given. */
    public abstract void getTimerList(String taskName, String id, TimerDeviceTypeEnum type,
                                      IThingSmartResultCallback<List<AlarmTimerBean>> callback);

    /** Switches timers on or off, or deletes them. */
    public abstract void updateTimerStatus(String id, TimerDeviceTypeEnum type, List<String> timerIds,
                                           TimerUpdateEnum status, IThingSmartResultCallback<Boolean> callback);

    /** Adds the timer the builder describes; answers its id. */
    public abstract void addTimer(ThingTimerBuilder builder, IThingSmartResultCallback<String> callback);

    /** Changes the builder's timer (its timerId). */
    public abstract void updateTimer(ThingTimerBuilder builder, IThingSmartResultCallback<Boolean> callback);

    /** The product of a device (by the device's id) or the product of that id. */
    public abstract ProductBean getProductBean(String id);

    /** Whether the device can send a notice when one of its timers runs. */
    public abstract void isSupportTimerNotice(String devId, TimerDeviceTypeEnum type, IThingSmartResultCallback<Boolean> callback);

    /** Sets the device's time zone to the phone's. */
    public abstract void updateDevTimeZone(String devId);

    /** The time zone the (group's) timers run in; empty when none was set. */
    public abstract String getTimezoneId();

    public abstract void updateTimeZone(String timezoneId, IThingSmartResultCallback<Boolean> callback);
}
