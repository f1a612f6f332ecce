/*
 * Bridges JavaScript to a native alarm scheduler and relays fired alarms back. Incoming maps are
 * converted to AlarmBean objects and handed to the AlarmScheduler singleton, and each bridge
 * method answers through exactly one of its two callbacks. In the other direction, alarm events
 * posted on ThingLiveBus under EventOfAlarm are turned into maps and emitted to JavaScript as
 * thing_panel_alarm_notify. The bus observer is registered in the constructor and removed in
 * onHostDestroy.
 */
package com.calverex.smart.rnplugin.trctlocalalarmmanager;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.rnplugin.trctlocalalarmmanager.alarm.bean.AlarmBean;
import com.calverex.smart.rnplugin.trctlocalalarmmanager.alarm.event.EventOfAlarm;

import unnamed.AlarmScheduler;

public class TRCTLocalAlarmManager extends ReactContextBaseJavaModule implements ITRCTLocalAlarmManagerSpec, LifecycleEventListener {
    /**
     * Taken from the application context and used only for the exact-alarm permission check.
     */
    private AlarmManager alarmManager;
    /**
     * Kept in a field so that the same instance can be removed from the bus later.
     */
    private Observer alarmObserver;

    public TRCTLocalAlarmManager(ReactApplicationContext reactContext) {
        super(reactContext);
        alarmObserver = new Observer<AlarmBean>() {
            @Override
            public void onChanged(AlarmBean alarmBean) {
                // Events that arrive after the context is gone are dropped.
                if (getReactApplicationContext() == null) {
                    return;
                }
                // The emit goes through the UI thread helper, whichever thread delivered the
                // change.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("thing_panel_alarm_notify", alarmBeanToMap(alarmBean));
                    }
                });
            }
        };

        // Registered as a lifecycle listener so that onHostDestroy can detach the bus observer.
        reactContext.addLifecycleEventListener(this);
        // observeForever keeps the observer active without any lifecycle owner, so it stays
        // registered until removeObserver runs in onHostDestroy.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 只能在主线程注册Liveobserver监听
                ThingLiveBus.of(EventOfAlarm.class).liveData().observeForever(alarmObserver);
            }
        });

        alarmManager = (AlarmManager) reactContext.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public String getName() {
        return "TYRCTLocalAlarmManager";
    }

    /**
     * A null bean yields a null payload. Countdown, the times and homeId are written as doubles,
     * and the flags and type as ints.
     */
    private static ReadableMap alarmBeanToMap(AlarmBean alarmBean) {
        if (alarmBean == null) {
            return null;
        } else {
            WritableMap map = Arguments.createMap();
            map.putString("name", alarmBean.getName());
            map.putString("content", alarmBean.getContent());
            map.putDouble("countdown", alarmBean.getCountdown());
            map.putDouble("notifyTime", alarmBean.getNotifyTime());
            map.putString("bizId", alarmBean.getBizId());
            map.putInt("isPush", alarmBean.getIsPush());
            map.putInt("isPause", alarmBean.getIsPause());
            map.putDouble("homeId", alarmBean.getHomeId());
            map.putDouble("pauseTime", alarmBean.getPauseTime());
            map.putString("identify", alarmBean.getIdentify());
            map.putString("id", alarmBean.getId());
            map.putInt("type", alarmBean.getType());
            return map;
        }
    }

    /**
     * Only keys present in the map are copied, so absent fields keep whatever a new AlarmBean
     * holds. A null map gives a null bean, which callers pass to the scheduler unchanged.
     */
    private static AlarmBean toAlarmBean(ReadableMap map) {
        if (map == null) {
            return null;
        } else {
            AlarmBean alarmBean = new AlarmBean();
            if (map.hasKey("identify")) {
                alarmBean.setIdentify(map.getString("identify"));
            }

            if (map.hasKey("name")) {
                alarmBean.setName(map.getString("name"));
            }

            if (map.hasKey("content")) {
                alarmBean.setContent(map.getString("content"));
            }

            if (map.hasKey("countdown")) {
                alarmBean.setCountdown(map.getDouble("countdown"));
            }

            if (map.hasKey("notifyTime")) {
                alarmBean.setNotifyTime(map.getDouble("notifyTime"));
            }

            if (map.hasKey("bizId")) {
                alarmBean.setBizId(map.getString("bizId"));
            }

            if (map.hasKey("isPause")) {
                alarmBean.setIsPause(map.getInt("isPause"));
            }

            if (map.hasKey("pauseTime")) {
                alarmBean.setPauseTime(map.getDouble("pauseTime"));
            }

            if (map.hasKey("isPush")) {
                alarmBean.setIsPush(map.getInt("isPush"));
            }

            if (map.hasKey("homeId")) {
                alarmBean.setHomeId(map.getDouble("homeId"));
            }

            if (map.hasKey("id")) {
                alarmBean.setId(map.getString("id"));
            }

            if (map.hasKey("type")) {
                alarmBean.setType(map.getInt("type"));
            }

            return alarmBean;
        }
    }


    @ReactMethod
    public void addAlarm(ReadableMap readableMap, Callback successCallback, Callback errorCallback) {
        // On API 31 and later, exact alarms need a permission the user grants. Without it the call
        // fails with "no permission" and nothing is scheduled; earlier versions skip the check.
        if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
            errorCallback.invoke("no permission");
        } else {
            AlarmBean alarmBean = toAlarmBean(readableMap);
            AlarmScheduler.getInstance().setAlarm(alarmBean);
            // Success is reported as soon as setAlarm returns, and the callback carries no
            // arguments.
            successCallback.invoke();
        }
    }

    @ReactMethod
    public void editAlarm(ReadableMap readableMap, Callback successCallback, Callback errorCallback) {
        if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
            errorCallback.invoke("no permission");
        } else {
            // Edit takes the same path as add: the converted bean is passed to setAlarm.
            AlarmBean alarmBean = toAlarmBean(readableMap);
            AlarmScheduler.getInstance().setAlarm(alarmBean);
            successCallback.invoke();
        }
    }

    @ReactMethod
    public void deleteAlarm(String alarmId, Callback successCallback, Callback errorCallback) {
        // Deletion is gated by the same permission check as scheduling.
        if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
            errorCallback.invoke("no permission");
        } else {
            AlarmScheduler.getInstance().deleteAlarm(alarmId);
            successCallback.invoke();
        }
    }

    @ReactMethod
    public void setAllAlarm(String bizId, String eventChannel, Callback successCallback, Callback errorCallback) {
        if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
            errorCallback.invoke("no permission");
        } else {
            // A null or empty result counts as failure and invokes the error callback with no
            // arguments; otherwise the string is passed to the success callback.
            String data = AlarmScheduler.getInstance().setAllAlarm(bizId, eventChannel);
            if (TextUtils.isEmpty(data)) {
                errorCallback.invoke();
            } else {
                successCallback.invoke(data);
            }
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Detaches the bus observer so that no further alarm events reach JavaScript after the
        // host is destroyed.
        if (alarmObserver != null) {
            ThingLiveBus.of(EventOfAlarm.class).liveData().removeObserver(alarmObserver);
        }
    }
}
