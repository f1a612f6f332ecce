package com.calverex.smart.timer.sdk.data;

import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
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
}
