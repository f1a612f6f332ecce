// Stand-in for the IoT platform SDK's security SettingModel: guarding devices, delays, contacts and linked cameras of a home.
package com.calverex.sdk.armlib.security.model;

import android.content.Context;

import com.calverex.sdk.security.bean.emergency.EmergencyContactBean;
import com.calverex.sdk.security.bean.sensor.CameraInfoBean;
import com.calverex.sdk.security.bean.sensor.SensorBean;
import com.calverex.sdk.security.bean.setting.DeviceRuleBean;
import com.calverex.sdk.security.bean.setting.ModeSettingDeviceBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.sdk.security.enums.ModeType;
import com.calverex.smart.standin.StandInSecurity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method passes its arguments to the app's StandInSecurity rather than the platform's
 * servers, and the Context and onDestroy do nothing here.
 */
public class SettingModel {

    public SettingModel(Context context) {
    }

    public void getDeviceListWithMode(long homeId, ModeType mode, IThingSecurityResultCallback<ModeSettingDeviceBean> cb) {
        StandInSecurity.guards(homeId, mode, cb);
    }

    public void saveDeviceListWithMode(long homeId, ModeType mode, List<DeviceRuleBean> devices, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.saveGuards(homeId, mode, devices, cb);
    }

    public void getAlarmDelayTimeByMode(long homeId, ModeType mode, IThingSecurityResultCallback<Integer> cb) {
        StandInSecurity.delay(homeId, mode, true, cb);
    }

    public void getArmedDelayTimeByMode(long homeId, ModeType mode, IThingSecurityResultCallback<Integer> cb) {
        StandInSecurity.delay(homeId, mode, false, cb);
    }

    public void updateAlarmDelayTime(long homeId, ModeType mode, int seconds, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.setDelay(homeId, mode, true, seconds, cb);
    }

    public void updateArmedDelayTime(long homeId, ModeType mode, int seconds, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.setDelay(homeId, mode, false, seconds, cb);
    }

    public void getEmergencyContacts(long homeId, IThingSecurityResultCallback<ArrayList<EmergencyContactBean>> cb) {
        StandInSecurity.contacts(homeId, cb);
    }

    /**
     * Only these five fields are set on the new contact; the others keep their Java defaults.
     */
    public void addEmergencyContact(long homeId, String userName, String phone, String countryCode, String email, String img,
                                    IThingSecurityResultCallback<Boolean> cb) {
        EmergencyContactBean b = new EmergencyContactBean();
        b.userName = userName;
        b.phone = phone;
        b.countryCode = countryCode;
        b.email = email;
        b.img = img;
        StandInSecurity.addContact(homeId, b, cb);
    }

    public void updateEmergencyContact(long homeId, EmergencyContactBean contact, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.updateContact(homeId, contact, cb);
    }

    public void deleteEmergencyContacts(long homeId, List<Integer> ids, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.deleteContacts(homeId, ids, cb);
    }

    public void sortEmergencyContacts(long homeId, List<EmergencyContactBean> contacts, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.sortContacts(homeId, contacts, cb);
    }

    public void getBindableSensorList(long homeId, IThingSecurityResultCallback<ArrayList<SensorBean>> cb) {
        StandInSecurity.sensors(homeId, cb);
    }

    public void getBindableCameras(long homeId, String sensorId, IThingSecurityResultCallback<ArrayList<CameraInfoBean>> cb) {
        StandInSecurity.cameras(homeId, sensorId, cb);
    }

    public void linkCamerasToSensor(long homeId, String sensorId, List<CameraInfoBean> cameras, IThingSecurityResultCallback<String> cb) {
        StandInSecurity.linkCameras(homeId, sensorId, cameras, cb);
    }

    public void onDestroy() {
    }
}
