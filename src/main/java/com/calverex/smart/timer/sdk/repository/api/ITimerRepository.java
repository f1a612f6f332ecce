/*
 * Sets out the calls the timer list's use case makes on a repository, keyed by a device id, group
 * id or timer ids; results come back through IThingSmartResultCallback.
 */
package com.calverex.smart.timer.sdk.repository.api;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.device.timer.bean.BleTimerUTCBean;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;

import java.util.List;
import java.util.Map;

/** Where the timer pages get and change the timers (T) of a device or group. */
public interface ITimerRepository<T> {
    /**
     * TimerUseCase maps a null result list to an empty one.
     */
    void getListData(String id, IThingSmartResultCallback<List<T>> callback);

    /**
     * TimerUseCase passes a list holding one timer's group id, or an empty list when that id is
     * null.
     */
    void deleteTimers(String devId, List<String> ids, IThingSmartResultCallback<Boolean> callback);

    /**
     * The ids follow the same one-or-none rule as deleteTimers.
     */
    void updateTimerStatus(String devId, List<String> ids, TimerUpdateEnum status, IThingSmartResultCallback<Boolean> callback);

    void getUTCTimerList(String devId, List<String> timerIds, IThingSmartResultCallback<BleTimerUTCBean> callback);

    Map<String, SchemaBean> getSchema(String id);

    DeviceBean getDeviceBean(String id);

    /**
     * The group id is numeric, unlike the String ids elsewhere.
     */
    GroupBean getCacheGroupBean(long groupId);

    IThingBleManager getBleManager();
}
