// Stand-in for the IoT platform SDK's IThingSecurity: a home's security (arming modes, alarms,
// devices that guard, emergency contacts, messages, threshold alarms).
package com.calverex.sdk.security;

import com.calverex.sdk.security.bean.HomeModeGetBean;
import com.calverex.sdk.security.bean.alarm.AlarmActionResultBean;
import com.calverex.sdk.security.bean.alarm.AlarmDetailBean;
import com.calverex.sdk.security.bean.armed.AbnormalDeviceBean;
import com.calverex.sdk.security.bean.armed.state.HomeBaseStateBean;
import com.calverex.sdk.security.bean.armed.state.HomeConfigInfoBean;
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean;
import com.calverex.sdk.security.bean.message.MessageBean;
import com.calverex.sdk.security.bean.sensor.CameraInfoBean;
import com.calverex.sdk.security.bean.sensor.SensorBean;
import com.calverex.sdk.security.bean.setting.DeviceRuleBean;
import com.calverex.sdk.security.bean.setting.ModeSettingDeviceBean;
import com.calverex.sdk.security.bean.threshold.ThresholdAlarmDevice;
import com.calverex.sdk.security.bean.threshold.ThresholdAlarmRules;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.sdk.security.enums.AlarmType;
import com.calverex.sdk.security.enums.CancelAlarmAction;
import com.calverex.sdk.security.enums.MessageType;
import com.calverex.sdk.security.enums.ModeType;
import com.calverex.sdk.security.listener.ThingSecurityModeListener;

import java.util.ArrayList;
import java.util.List;

public interface IThingSecurity {
    void registerSecurityModeListener(long uid, ThingSecurityModeListener listener);

    void unregisterListener(ThingSecurityModeListener listener);

    void updateArmedState(long uid, ModeType modeTypeId);

    ArrayList<ThingSecurityModeListener> getSecurityModeListener();

    ModeType getCurrentModeType();

    void getHomeConfigInfo(long uid, IThingSecurityResultCallback<HomeConfigInfoBean> callBack);

    void getHomeState(long uid, IThingSecurityResultCallback<HomeBaseStateBean> callBack);

    void getIrregularDevicesByMode(long homeId, ModeType modeType, IThingSecurityResultCallback<ArrayList<String>> callback);

    void getAbnormalDevices(long uid, IThingSecurityResultCallback<ArrayList<AbnormalDeviceBean>> callBack);

    void hasArmAbility(long uid, ModeType targetModeType, IThingSecurityResultCallback<List<String>> callBack);

    void getHomeArmedMode(long uid, IThingSecurityResultCallback<HomeModeGetBean> result);

    void getAlarmConfigInfoWithHomeId(long uid, IThingSecurityResultCallback<AlarmActionResultBean> callBack);

    void getAlarmInfo(long uid, IThingSecurityResultCallback<AlarmDetailBean> r);

    void triggerAlarm(long uid, AlarmType alarmType, IThingSecurityResultCallback<Boolean> r);

    void cancelAlarm(long uid, CancelAlarmAction cancelAlarmAction, IThingSecurityResultCallback<Boolean> r);

    void enableAlarmVoice(long uid);

    void disableAlarmVoice(long uid);

    void getDevicesInRuleByMode(long uid, ModeType modeId, IThingSecurityResultCallback<ModeSettingDeviceBean> callback);

    void saveDevicesByMode(long uid, ModeType modeId, List<DeviceRuleBean> devices, IThingSecurityResultCallback<Boolean> callback);

    void getAlarmDelayTimeByMode(long homeId, ModeType modeType, IThingSecurityResultCallback<Integer> callback);

    void getArmedDelayTimeByMode(long homeId, ModeType modeType, IThingSecurityResultCallback<Integer> callback);

    void getEmergencyContacts(long homeId, IThingSecurityResultCallback<ArrayList<EmergencyContactBean>> callback);

    void getBindableSensors(long homeId, IThingSecurityResultCallback<ArrayList<SensorBean>> callback);

    void getBindableCameras(long homeId, String deviceId, IThingSecurityResultCallback<ArrayList<CameraInfoBean>> callback);

    void linkCamerasToSensor(long homeId, String deviceId, List<CameraInfoBean> cameraBeans, IThingSecurityResultCallback<String> callback);

    void updateAlarmDelayTime(long homeId, ModeType modeType, int delaySeconds, IThingSecurityResultCallback<Boolean> callback);

    void updateArmedDelayTime(long homeId, ModeType modeType, int delaySeconds, IThingSecurityResultCallback<Boolean> callback);

    void updateEmergencyContact(long homeId, EmergencyContactBean contact, IThingSecurityResultCallback<Boolean> callback);

    void addEmergencyContact(long homeId, String userName, String phone, String countryCode, String email, String img, IThingSecurityResultCallback<Boolean> callback);

    void deleteEmergencyContacts(long homeId, List<Integer> ids, IThingSecurityResultCallback<Boolean> callback);

    void sortEmergencyContacts(long homeId, List<EmergencyContactBean> contacts, IThingSecurityResultCallback<Boolean> callback);

    void getMessageList(long homeId, MessageType type, int offset, int limit, IThingSecurityResultCallback<ArrayList<MessageBean>> callback);

    void deleteMessage(long homeId, List<String> ids, MessageType type, IThingSecurityResultCallback<Boolean> callback);

    void getThresholdAlarmDeviceRulesList(long homeId, String id, IThingSecurityResultCallback<ThresholdAlarmRules> callback);

    void getThresholdAlarmDeviceRulesSave(long homeId, String id, String data, IThingSecurityResultCallback<Boolean> callback);

    void getThresholdAlarmDeviceRulesreset(long homeId, String id, IThingSecurityResultCallback<Boolean> callback);

    void getThresholdAlarmDeviceList(long homeId, IThingSecurityResultCallback<ArrayList<ThresholdAlarmDevice>> callback);
}
