/*
 * Gives one shared entry point for home security features. Each public method forwards its
 * arguments unchanged to one of four helpers: ArmedAlarmPresenter for arming state, listeners and
 * alarms; SettingModel for mode device rules, delays, emergency contacts and camera links;
 * MessageModel for event messages; ThresholdModel for threshold alarm rules. Each helper is built
 * lazily on first use from the application returned by ThingSmartSdk.getApplication(), under
 * double-checked locking on this instance. onDestroy tears down whichever helpers exist and clears
 * their fields, so the next call builds fresh ones. Most results come back through the caller's
 * callback rather than as return values.
 */
package com.calverex.sdk.armlib.security;

import android.content.Context;

import androidx.annotation.Keep;

import com.calverex.sdk.armlib.security.model.MessageModel;
import com.calverex.sdk.armlib.security.model.SettingModel;
import com.calverex.sdk.armlib.security.model.ThresholdModel;
import com.calverex.sdk.armlib.security.presenter.ArmedAlarmPresenter;
import com.calverex.sdk.security.IThingSecurity;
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
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.optimus.annotation.ThingOptimusService;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractSdkService;

/**
 * 安防类操作统一入口
 */
@Keep
@ThingOptimusService
public class ThingSecuritySdk extends AbstractSdkService implements IThingSecurity {

    /**
     * Log tag, used only by init.
     */
    private static final String TAG = "ThingSecuritySdk";
    /**
     * Null until the first armed-state call, and again after onDestroy. It is volatile so a thread
     * on the lock-free fast path in getArmedPresenter sees either null or a fully constructed
     * presenter.
     */
    private volatile ArmedAlarmPresenter mArmedPresenter;

    /**
     * The holder class is loaded on the first call here, and the JVM's class-initialization lock
     * ensures its static field is assigned once, so every caller gets the same object without
     * explicit locking.
     */
    public static ThingSecuritySdk getInstance() {
        return ThingSecuritySdkHolder.instance;
    }

    /**
     * Double-checked locking: the field is copied to a local so the common path costs one volatile
     * read and no lock. Inside the lock it is read again because another thread may have built a
     * presenter while this one waited. Without that second check two presenters could be created,
     * and callers could end up holding different instances.
     */
    private ArmedAlarmPresenter getArmedPresenter() {
        ArmedAlarmPresenter presenter = mArmedPresenter;
        if (null == presenter) {
            synchronized (this) {
                presenter = mArmedPresenter;
                if (null == presenter) {
                    // The application instance comes from ThingSmartSdk rather than from the
                    // context given to init, which is never stored.
                    presenter = new ArmedAlarmPresenter(ThingSmartSdk.getApplication());
                    // Publishing only after construction means other threads never see a presenter
                    // whose constructor has not finished.
                    mArmedPresenter = presenter;
                }
            }
        }
        return presenter;
    }

    /**
     * Same lazy pattern as the presenter. All four getters lock on this, so building one helper
     * briefly blocks building the others.
     */
    private volatile SettingModel mSettingModel;

    private SettingModel getSettingModel() {
        SettingModel model = mSettingModel;
        if (null == model) {
            synchronized (this) {
                model = mSettingModel;
                if (null == model) {
                    model = new SettingModel(ThingSmartSdk.getApplication());
                    mSettingModel = model;
                }
            }
        }
        return model;
    }

    /**
     * Lazily built helper for security event messages; cleared by onDestroy.
     */
    private volatile MessageModel mMessageModel;

    private MessageModel getMessageModel() {
        MessageModel model = mMessageModel;
        if (null == model) {
            synchronized (this) {
                model = mMessageModel;
                if (null == model) {
                    model = new MessageModel(ThingSmartSdk.getApplication());
                    mMessageModel = model;
                }
            }
        }
        return model;
    }

    /**
     * Lazily built helper for threshold alarm devices and rules; cleared by onDestroy.
     */
    private volatile ThresholdModel mThresholdModel;

    private ThresholdModel getThresholdModel() {
        ThresholdModel model = mThresholdModel;
        if (null == model) {
            synchronized (this) {
                model = mThresholdModel;
                if (null == model) {
                    model = new ThresholdModel(ThingSmartSdk.getApplication());
                    mThresholdModel = model;
                }
            }
        }
        return model;
    }

    @Override
    public String version() {
        // Fixed string, independent of the app's own version in BuildConfig.
        return "1.0.0";
    }

    @Override
    public void init(Context context) {
        // Only logs. Nothing needs to be called first, because each helper builds itself on first
        // use.
        L.i(TAG, "init ThingSecuritySdk! ");
    }

    @Override
    public void onDestroy() {
        // Each helper is destroyed only if it was ever created. Its field is then nulled so the
        // matching getter builds a new one on the next call instead of reusing a destroyed object.
        // Teardown order is settings, presenter, messages, threshold.
        if (mSettingModel != null) {
            mSettingModel.onDestroy();
            mSettingModel = null;
        }

        if (mArmedPresenter != null) {
            mArmedPresenter.onDestroy();
            mArmedPresenter = null;
        }

        if (mMessageModel != null) {
            mMessageModel.onDestroy();
            mMessageModel = null;
        }

        if (mThresholdModel != null) {
            mThresholdModel.onDestroy();
            mThresholdModel = null;
        }
    }

    @Override
    public Object identifier() {
        // The int literal is autoboxed to an Integer to fit the Object return type.
        return 80;
    }

    /**
     * 注册状态监听
     */
    @Override
    public void registerSecurityModeListener(long uid, ThingSecurityModeListener listener) {
        // This may be the call that first creates the presenter, so it is where listener state
        // begins.
        getArmedPresenter().registerSecurityModeListener(uid, listener);
    }

    /**
     * 解除状态监听
     */
    @Override
    public void unregisterListener(ThingSecurityModeListener listener) {
        // If onDestroy has run since registration, this goes to a freshly built presenter, not the
        // one the listener was registered with.
        getArmedPresenter().unregisterListener(listener);
    }

    /**
     * 刷新当前状态
     */
    @Override
    public void updateArmedState(long uid, ModeType modeTypeId) {
        getArmedPresenter().updateArmedState(uid, modeTypeId);
    }

    /**
     * 获取状态监听列表
     */
    @Override
    public ArrayList<ThingSecurityModeListener> getSecurityModeListener() {
        // Returns the presenter's list as is; no copy is made here.
        return getArmedPresenter().getSecurityModeListener();
    }

    /**
     * 主动获取当前状态
     */
    public ModeType getCurrentModeType() {
        // Synchronous, unlike most methods here, and not part of IThingSecurity (no @Override). It
        // is reachable only through the concrete class, for example via getInstance().
        return getArmedPresenter().getCurrentModeType();
    }

    /**
     * 获取home配置信息
     *
     * @param callBack 数据返回
     */
    @Override
    public void getHomeConfigInfo(long uid, IThingSecurityResultCallback<HomeConfigInfoBean> callBack) {
        // Asynchronous; the presenter reports the result or failure through callBack.
        getArmedPresenter().getHomeConfigInfo(uid, callBack);
    }

    /**
     * 获取home的状态信息
     *
     * @param callBack 数据返回
     */
    @Override
    public void getHomeState(long uid, IThingSecurityResultCallback<HomeBaseStateBean> callBack) {
        getArmedPresenter().getHomeState(uid, callBack);
    }

    /**
     * 获取指定模式下的异常设备列表
     *
     * @param homeId    待获取的家庭id
     * @param modeType 模式id
     */
    @Override
    public void getIrregularDevicesByMode(long homeId, ModeType modeType, IThingSecurityResultCallback<ArrayList<String>> callback) {
        // The home id is passed where other presenter calls pass uid; no conversion happens here.
        getArmedPresenter().getIrregularDevicesByMode(homeId, modeType, callback);
    }

    /**
     * 获取异常设备列表
     *
     * @param uid      家庭的id
     * @param callBack 数据返回
     */
    @Override
    public void getAbnormalDevices(long uid, IThingSecurityResultCallback<ArrayList<AbnormalDeviceBean>> callBack) {
        getArmedPresenter().getAbnormalDevices(uid, callBack);
    }

    /**
     * 检查能否布防到目标模式
     * @param uid             家庭的id
     * @param targetModeType 目标模式
     * @param callBack        数据返回
     */
    @Override
    public void hasArmAbility(long uid, ModeType targetModeType, IThingSecurityResultCallback<List<String>> callBack) {
        // The public name differs from the presenter method it reaches, checkArmed. The callback
        // receives a list of strings.
        getArmedPresenter().checkArmed(uid, targetModeType, callBack);
    }

    /**
     * 获取家庭的模式类型
     */
    @Override
    public void getHomeArmedMode(long uid, IThingSecurityResultCallback<HomeModeGetBean> result) {
        // Result is delivered as a HomeModeGetBean through the callback, not returned.
        getArmedPresenter().getHomeArmedMode(uid, result);
    }

    /**
     * 获取报警配置信息
     *
     * @param callBack 数据返回
     */
    @Override
    public void getAlarmConfigInfoWithHomeId(long uid, IThingSecurityResultCallback<AlarmActionResultBean> callBack) {
        getArmedPresenter().getAlarmConfigInfoWithHomeId(uid, callBack);
    }

    /**
     * 获取报警信息
     */
    @Override
    public void getAlarmInfo(long uid, IThingSecurityResultCallback<AlarmDetailBean> r) {
        getArmedPresenter().getAlarmInfo(uid, r);
    }

    /**
     * 手动触发报警
     * @param uid      家庭ID
     * @param alarmType 报警类型
     * @param r         监听触发结果
     */
    @Override
    public void triggerAlarm(long uid, AlarmType alarmType, IThingSecurityResultCallback<Boolean> r) {
        // Success or failure comes back as a Boolean through r, not as a return value.
        getArmedPresenter().triggerAlarm(uid, alarmType, r);
    }

    /**
     * 解除警报
     *
     * @param uid            当前家庭的id
     * @param cancelAlarmAction 取消的种类
     * @param r               是否成功的执行状态
     */
    @Override
    public void cancelAlarm(long uid, CancelAlarmAction cancelAlarmAction, IThingSecurityResultCallback<Boolean> r) {
        // The cancelAlarmAction enum is forwarded as given to select which cancellation the
        // presenter performs.
        getArmedPresenter().cancelAlarm(uid, cancelAlarmAction, r);
    }

    /**
     * 报警音开启
     *
     * @param uid 家庭id
     */
    @Override
    public void enableAlarmVoice(long uid) {
        // Fire-and-forget: no callback is taken, so the caller gets no confirmation.
        getArmedPresenter().enableAlarmVoice(uid);
    }

    /**
     * 报警音禁止
     *
     * @param uid 家庭id
     */
    @Override
    public void disableAlarmVoice(long uid) {
        // Like enableAlarmVoice, gives the caller no result.
        getArmedPresenter().disableAlarmVoice(uid);
    }

    /**
     * 获取安防模式配置/设备
     * @param uid      家庭ID
     * @param modeId  模式ID
     * @param callback 获取结果返回
     */
    @Override
    public void getDevicesInRuleByMode(long uid, ModeType modeId, IThingSecurityResultCallback<ModeSettingDeviceBean> callback) {
        // Setting calls from here on go to SettingModel, which is built lazily just like the
        // presenter. This one maps to getDeviceListWithMode.
        getSettingModel().getDeviceListWithMode(uid, modeId, callback);
    }

    /**
     * 保存安防模式配置/设备
     * @param uid      家庭ID
     * @param modeId  模式ID
     * @param devices 规则设备
     * @param callback 保存结果返回
     */
    @Override
    public void saveDevicesByMode(long uid, ModeType modeId, List<DeviceRuleBean> devices, IThingSecurityResultCallback<Boolean> callback) {
        // Maps to saveDeviceListWithMode. The devices list is handed over as given, with no null
        // or empty check here.
        getSettingModel().saveDeviceListWithMode(uid, modeId, devices, callback);
    }

    /**
     * 获取指定模式的延时报警配置信息
     * @param homeId                 家庭ID
     * @param modeType 模式ID
     * @param callback 回调结果
     */
    @Override
    public void getAlarmDelayTimeByMode(long homeId, ModeType modeType, IThingSecurityResultCallback<Integer> callback) {
        // Delay values arrive as an Integer through the callback.
        getSettingModel().getAlarmDelayTimeByMode(homeId, modeType, callback);
    }

    /**
     * 获取指定模式的延时布防配置信息
     * @param homeId                 家庭ID
     * @param modeType 模式ID
     * @param callback 回调结果
     */
    @Override
    public void getArmedDelayTimeByMode(long homeId, ModeType modeType, IThingSecurityResultCallback<Integer> callback) {
        getSettingModel().getArmedDelayTimeByMode(homeId, modeType, callback);
    }

    /**
     * 获取紧急联系人列表
     * @param homeId                 家庭ID
     * @param callback               回调
     */
    @Override
    public void getEmergencyContacts(long homeId, IThingSecurityResultCallback<ArrayList<EmergencyContactBean>> callback) {
        getSettingModel().getEmergencyContacts(homeId, callback);
    }

    /**
     * 获取可绑定摄像头的传感器列表
     * @param homeId                 家庭ID
     * @param callback               回调
     */
    @Override
    public void getBindableSensors(long homeId, IThingSecurityResultCallback<ArrayList<SensorBean>> callback) {
        // The public name differs from the model method it reaches, getBindableSensorList.
        getSettingModel().getBindableSensorList(homeId, callback);
    }

    /**
     * 获取可供绑定的摄像头列表
     * @param homeId                 家庭ID
     * @param deviceId               传感器ID
     * @param callback               回调
     */
    @Override
    public void getBindableCameras(long homeId, String deviceId, IThingSecurityResultCallback<ArrayList<CameraInfoBean>> callback) {
        getSettingModel().getBindableCameras(homeId, deviceId, callback);
    }

    /**
     * 联动传感器给摄像头
     * @param homeId                 家庭ID
     * @param deviceId               传感器ID
     * @param cameraBeans            摄像头列表
     * @param callback               回调
     */
    @Override
    public void linkCamerasToSensor(long homeId, String deviceId, List<CameraInfoBean> cameraBeans, IThingSecurityResultCallback<String> callback) {
        // The sensor id and camera list are passed through; the callback receives a String result.
        getSettingModel().linkCamerasToSensor(homeId, deviceId, cameraBeans, callback);
    }

    /**
     * 修改指定模式的延时报警时间
     * @param homeId                 家庭ID
     * @param modeType               模式
     * @param delaySeconds           延时时间
     * @param callback               回调
     */
    @Override
    public void updateAlarmDelayTime(long homeId, ModeType modeType, int delaySeconds, IThingSecurityResultCallback<Boolean> callback) {
        // delaySeconds is forwarded without range checks; any validation is left to SettingModel.
        getSettingModel().updateAlarmDelayTime(homeId, modeType, delaySeconds, callback);
    }

    /**
     * 修改指定模式的延时布防时间
     * @param homeId                 家庭ID
     * @param modeType               模式
     * @param delaySeconds           延时时间
     * @param callback               回调
     */
    @Override
    public void updateArmedDelayTime(long homeId, ModeType modeType, int delaySeconds, IThingSecurityResultCallback<Boolean> callback) {
        getSettingModel().updateArmedDelayTime(homeId, modeType, delaySeconds, callback);
    }

    /**
     * 更新一个紧急联系人
     * @param homeId                 家庭ID
     * @param contact                联系人bean
     * @param callback               回调
     */
    @Override
    public void updateEmergencyContact(long homeId, EmergencyContactBean contact, IThingSecurityResultCallback<Boolean> callback) {
        getSettingModel().updateEmergencyContact(homeId, contact, callback);
    }

    /**
     * 添加紧急联系人
     * @param homeId                 家庭ID
     */
    @Override
    public void addEmergencyContact(long homeId, String userName, String phone, String countryCode, String email, String img, IThingSecurityResultCallback<Boolean> callback) {
        // All contact fields go through as separate strings, with no null checks at this layer.
        getSettingModel().addEmergencyContact(homeId, userName, phone, countryCode, email, img, callback);
    }

    /**
     * 批量删除紧急联系人
     * @param homeId                 家庭ID
     * @param ids                    用户ID列表
     */
    @Override
    public void deleteEmergencyContacts(long homeId, List<Integer> ids, IThingSecurityResultCallback<Boolean> callback) {
        // Ids are Integers here, while message deletion below takes String ids.
        getSettingModel().deleteEmergencyContacts(homeId, ids, callback);
    }

    /**
     * 紧急联系人排序
     * @param homeId                 家庭ID
     * @param contacts               联系人列表
     */
    @Override
    public void sortEmergencyContacts(long homeId, List<EmergencyContactBean> contacts, IThingSecurityResultCallback<Boolean> callback) {
        // The order of the contacts list is what carries the sorting.
        getSettingModel().sortEmergencyContacts(homeId, contacts, callback);
    }

    /**
     * 查询安防事件消息列表
     * @param homeId                 家庭ID
     * @param type                   消息类型
     * @param offset                 偏移量
     * @param limit                  最大条数
     * @param callback               回调
     */
    @Override
    public void getMessageList(long homeId, MessageType type, int offset, int limit, IThingSecurityResultCallback<ArrayList<MessageBean>> callback) {
        // offset and limit pass through unchanged, so paging rules such as a first offset of 0
        // belong to MessageModel.
        getMessageModel().getMessageList(homeId, type, offset, limit, callback);
    }

    /**
     * 批量删除安防事件消息
     * @param homeId                 家庭ID
     * @param ids                    删除ids
     * @param type                   消息类型
     * @param callback               回调
     */
    @Override
    public void deleteMessage(long homeId, List<String> ids, MessageType type, IThingSecurityResultCallback<Boolean> callback) {
        // The message type is forwarded alongside the ids to MessageModel.
        getMessageModel().deleteMessage(homeId, ids, type, callback);
    }

    /**
     * 获取阈值报警设备规则列表
     * @param homeId                 家庭ID
     * @param id                     设备id
     * @param callback               回调
     */
    @Override
    public void getThresholdAlarmDeviceRulesList(long homeId, String id, IThingSecurityResultCallback<ThresholdAlarmRules> callback) {
        // Threshold calls go to ThresholdModel. Despite their get prefix, the save and reset
        // methods below change rules.
        getThresholdModel().getThresholdAlarmDeviceRulesList(homeId, id, callback);
    }

    /**
     * 保存阈值报警设备规则
     * @param homeId                 家庭ID
     * @param id                     设备id
     * @param data                   要保存的规则数据
     * @param callback               回调
     */
    @Override
    public void getThresholdAlarmDeviceRulesSave(long homeId, String id, String data, IThingSecurityResultCallback<Boolean> callback) {
        // data is a raw String passed through unparsed; its format is set by ThresholdModel.
        getThresholdModel().getThresholdAlarmDeviceRulesSave(homeId, id, data, callback);
    }

    /**
     * 重置阈值报警设备规则
     * @param homeId                 家庭ID
     * @param id                     设备id
     * @param callback               回调
     */
    @Override
    public void getThresholdAlarmDeviceRulesreset(long homeId, String id, IThingSecurityResultCallback<Boolean> callback) {
        // Resets the rules for one device id in the given home and reports success as a Boolean.
        getThresholdModel().getThresholdAlarmDeviceRulesreset(homeId, id, callback);
    }

    /**
     * 获取阈值报警设备列表
     * @param homeId                 家庭ID
     * @param callback               回调
     */
    @Override
    public void getThresholdAlarmDeviceList(long homeId, IThingSecurityResultCallback<ArrayList<ThresholdAlarmDevice>> callback) {
        // Lists devices for the home, delivered through the callback.
        getThresholdModel().getThresholdAlarmDeviceList(homeId, callback);
    }

    /**
     * Private so that the holder's static field is the only place an instance is created.
     */
    private ThingSecuritySdk() {}

    /**
     * Initialization-on-demand holder: the instance is built only when getInstance first touches
     * this class.
     */
    private static class ThingSecuritySdkHolder {
        private static ThingSecuritySdk instance = new ThingSecuritySdk();
    }
}
