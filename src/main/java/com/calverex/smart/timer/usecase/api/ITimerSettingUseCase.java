/*
 * Declares the timer editor's requests and the callback that receives their outcomes. In
 * TimerSettingUseCase, the add, update and notice requests answer asynchronously through
 * ICallback, while getSchema and getTimezoneId return at once.
 */
package com.calverex.smart.timer.usecase.api;

import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;
import com.calverex.smart.timing.api.enums.BleAlarmAction;

import java.util.Map;

/** The timer editor's requests (a group's when groupId is positive, else the device's); answers go to its ICallback. */
public interface ITimerSettingUseCase {

    /**
     * Null when TimerSettingUseCase finds no owner id.
     */
    Map<String, SchemaBean> getSchema(String devId, long groupId);

    /**
     * taskName becomes the timer's category; TimerSettingUseCase answers addNewTimerSuccess or
     * error.
     */
    void addNewTimer(String taskName, String devId, long groupId, AlarmTimerBean timer);

    /**
     * TimerSettingUseCase answers updateSuccess or error.
     */
    void updateTimer(String devId, long groupId, AlarmTimerBean timer);

    /**
     * TimerSettingUseCase always answers supportTimerNotice, false on any failure.
     */
    void isSupportTimerNotice(String devId);

    /** Answers deviceNotNull or deviceIsNull. */
    void checkDeviceNull(String devId);

    String getTimezoneId();

    /**
     * The answer goes to the callback passed here, not to ICallback.
     */
    void updateTimeZone(String timezoneId, IThingSmartResultCallback<Boolean> callback);

    interface ICallback {
        void supportTimerNotice(boolean support);

        /**
         * detail is never null in TimerSettingUseCase's calls.
         */
        void error(String code, String detail);

        <D extends AlarmTimerBean> void updateSuccess(D data);

        <D extends AlarmTimerBean> void addNewTimerSuccess(D data);

        <D extends AlarmTimerBean> void newTimerInfo(D data);

        <D extends AlarmTimerBean> void bleUpdateSuccess(D data);

        <D extends AlarmTimerBean> void bleAddNewTimerSuccess(D data);

        void deviceNotNull(DeviceBean device);

        void deviceIsNull();

        void deviceOffline();

        void deviceError(int code, String msg, BleAlarmAction action, String devId, AlarmTimerBean alarmTimerBean);
    }
}
