// Stand-in for the IoT platform SDK's security ThresholdModel: threshold alarm rules of a home's devices.
package com.calverex.sdk.armlib.security.model;

import android.content.Context;

import com.calverex.sdk.security.bean.threshold.ThresholdAlarmDevice;
import com.calverex.sdk.security.bean.threshold.ThresholdAlarmRules;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.smart.standin.StandInSecurity;

import java.util.ArrayList;

/**
 * Each call is passed to the app's StandInSecurity rather than the platform's servers; the Context
 * is unused.
 */
public class ThresholdModel {

    public ThresholdModel(Context context) {
    }

    public void getThresholdAlarmDeviceRulesList(long homeId, String devId, IThingSecurityResultCallback<ThresholdAlarmRules> cb) {
        StandInSecurity.thresholdRules(homeId, devId, cb);
    }

    public void getThresholdAlarmDeviceRulesSave(long homeId, String devId, String data, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.saveThresholdRules(homeId, devId, data, cb);
    }

    public void getThresholdAlarmDeviceRulesreset(long homeId, String devId, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.resetThresholdRules(homeId, devId, cb);
    }

    public void getThresholdAlarmDeviceList(long homeId, IThingSecurityResultCallback<ArrayList<ThresholdAlarmDevice>> cb) {
        StandInSecurity.thresholdDevices(homeId, cb);
    }

    public void onDestroy() {
    }
}
