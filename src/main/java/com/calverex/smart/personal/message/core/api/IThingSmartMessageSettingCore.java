package com.calverex.smart.personal.message.core.api;

import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;

/**
 * The user's do-not-disturb settings for device alarms: the main switch, the periods (repeating,
 * or once with "0000000" days) and the devices a period can cover. A period's devices come as the
 * settings page's JSON ({"allDevIds":..,"devIds":[..]}).
 */
public interface IThingSmartMessageSettingCore {

    /** Turns do-not-disturb on or off. */
    void setDndEnabled(boolean enabled, IThingDataCallback<Boolean> callback);

    /** Changes a period. */
    void modifyDndPeriod(long alarmId, String startTime, String endTime, String loops, String devIds, IThingDataCallback<Boolean> callback);

    /** All the periods. */
    void getDndPeriods(IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback);

    /** The devices a period can cover. */
    void getDndDevices(IThingDataCallback<ArrayList<NodisturbDevicesBean>> callback);

    /** Removes a period. */
    void removeDndPeriod(long alarmId, IThingDataCallback<Boolean> callback);

    /** Whether do-not-disturb is on. */
    void getDndEnabled(IThingDataCallback<Boolean> callback);

    /** Adds a period that runs once; answers its id. */
    void addOnceDndPeriod(String startTime, String endTime, String devIds, IThingDataCallback<Long> callback);

    /** Adds a period; answers its id. */
    void addDndPeriod(String startTime, String endTime, String loops, String devIds, IThingDataCallback<Long> callback);
}
