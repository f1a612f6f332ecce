// Stand-in for the IoT platform SDK's ArmedAlarmPresenter: a home's security mode and alarms, kept by the stand-in security service.
package com.calverex.sdk.armlib.security.presenter;

import android.content.Context;

import com.calverex.sdk.security.bean.HomeModeGetBean;
import com.calverex.sdk.security.bean.alarm.AlarmActionResultBean;
import com.calverex.sdk.security.bean.alarm.AlarmDetailBean;
import com.calverex.sdk.security.bean.armed.AbnormalDeviceBean;
import com.calverex.sdk.security.bean.armed.state.HomeBaseStateBean;
import com.calverex.sdk.security.bean.armed.state.HomeConfigInfoBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.sdk.security.enums.AlarmType;
import com.calverex.sdk.security.enums.CancelAlarmAction;
import com.calverex.sdk.security.enums.ModeType;
import com.calverex.sdk.security.listener.ThingSecurityModeListener;
import com.calverex.smart.standin.StandInSecurity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every call goes to the app's static StandInSecurity rather than the platform's servers, so mode,
 * listeners and alarm state live in that one class, not in each presenter.
 */
public class ArmedAlarmPresenter {

    public ArmedAlarmPresenter(Context context) {
    }

    /**
     * The listener is registered without its homeId in this stub.
     */
    public void registerSecurityModeListener(long homeId, ThingSecurityModeListener listener) {
        StandInSecurity.registerModeListener(listener);
    }

    public void unregisterListener(ThingSecurityModeListener listener) {
        StandInSecurity.unregisterModeListener(listener);
    }

    public void updateArmedState(long homeId, ModeType mode) {
        StandInSecurity.setMode(homeId, mode);
    }

    public ArrayList<ThingSecurityModeListener> getSecurityModeListener() {
        return StandInSecurity.modeListeners();
    }

    public ModeType getCurrentModeType() {
        return StandInSecurity.currentMode();
    }

    public void getHomeConfigInfo(long homeId, IThingSecurityResultCallback<HomeConfigInfoBean> cb) {
        StandInSecurity.homeConfig(homeId, cb);
    }

    public void getHomeState(long homeId, IThingSecurityResultCallback<HomeBaseStateBean> cb) {
        StandInSecurity.homeState(homeId, cb);
    }

    public void getIrregularDevicesByMode(long homeId, ModeType mode, IThingSecurityResultCallback<ArrayList<String>> cb) {
        StandInSecurity.irregularDevices(homeId, mode, cb);
    }

    public void getAbnormalDevices(long homeId, IThingSecurityResultCallback<ArrayList<AbnormalDeviceBean>> cb) {
        StandInSecurity.abnormalDevices(homeId, cb);
    }

    public void checkArmed(long homeId, ModeType mode, IThingSecurityResultCallback<List<String>> cb) {
        StandInSecurity.canArm(homeId, mode, cb);
    }

    public void getHomeArmedMode(long homeId, IThingSecurityResultCallback<HomeModeGetBean> cb) {
        StandInSecurity.armedMode(homeId, cb);
    }

    public void getAlarmConfigInfoWithHomeId(long homeId, IThingSecurityResultCallback<AlarmActionResultBean> cb) {
        StandInSecurity.alarmConfig(homeId, cb);
    }

    public void getAlarmInfo(long homeId, IThingSecurityResultCallback<AlarmDetailBean> cb) {
        StandInSecurity.alarmInfo(homeId, cb);
    }

    public void triggerAlarm(long homeId, AlarmType type, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.trigger(homeId, type, cb);
    }

    public void cancelAlarm(long homeId, CancelAlarmAction action, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.cancel(homeId, action, cb);
    }

    public void enableAlarmVoice(long homeId) {
        StandInSecurity.alarmVoice(homeId, true);
    }

    public void disableAlarmVoice(long homeId) {
        StandInSecurity.alarmVoice(homeId, false);
    }

    public void onDestroy() {
    }
}
