// Stand-in for the IoT platform's home security service: per home, its security mode (told to the
// mode listeners), the devices that guard in each mode, delays, the alarm going on (which raises an
// alarm message), emergency contacts, security messages and threshold alarm rules. Offline devices
// that guard in a mode keep the home from arming into it.
package com.calverex.smart.standin;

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
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class StandInSecurity {

    private static final class Home {
        ModeType mode = ModeType.MODE_DISARMED;
        long modeTime = System.currentTimeMillis();
        boolean alarmVoice = true;
        AlarmType alarm;
        long alarmTime;
        final Map<ModeType, List<String>> guards = new HashMap<>();
        final Map<ModeType, Integer> alarmDelay = new HashMap<>();
        final Map<ModeType, Integer> armedDelay = new HashMap<>();
        final List<EmergencyContactBean> contacts = new ArrayList<>();
        final List<MessageBean> alarmMessages = new ArrayList<>();
        final List<MessageBean> armedMessages = new ArrayList<>();
        final Map<String, List<String>> sensorCameras = new HashMap<>();
        /** What each camera linked to a sensor records: sensor id/camera id to its bind type. */
        final Map<String, com.calverex.sdk.security.enums.CameraBindType> cameraTypes = new HashMap<>();
        final Map<String, String> thresholdRules = new LinkedHashMap<>();
    }

    private static final Map<Long, Home> HOMES = new HashMap<>();
    private static final ArrayList<ThingSecurityModeListener> LISTENERS = new ArrayList<>();
    private static volatile ModeType currentMode = ModeType.UNDEFINE;

    private StandInSecurity() {
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    private static synchronized Home home(long homeId) {
        c().home(homeId);
        return HOMES.computeIfAbsent(homeId, k -> new Home());
    }

    static synchronized void clear() {
        HOMES.clear();
        LISTENERS.clear();
        currentMode = ModeType.UNDEFINE;
    }

    private static <T> void answer(IThingSecurityResultCallback<T> cb, Callable<T> call) {
        if (cb == null) {
            try {
                call.call();
            } catch (Exception ignored) {
            }
            return;
        }
        Calls.call(call, cb::onSuccess, cb::onFailure);
    }

    public static synchronized void registerModeListener(ThingSecurityModeListener l) {
        if (l != null && !LISTENERS.contains(l)) LISTENERS.add(l);
    }

    public static synchronized void unregisterModeListener(ThingSecurityModeListener l) {
        LISTENERS.remove(l);
    }

    public static synchronized ArrayList<ThingSecurityModeListener> modeListeners() {
        return new ArrayList<>(LISTENERS);
    }

    public static ModeType currentMode() {
        return currentMode;
    }

    private static List<String> offlineGuards(long homeId, ModeType mode) {
        List<String> out = new ArrayList<>();
        for (String devId : home(homeId).guards.getOrDefault(mode, Collections.emptyList())) {
            DeviceBean d = c().deviceOrNull(devId);
            if (d == null || !d.isOnline) out.add(devId);
        }
        return out;
    }

    /** Sets a home's mode; arming is refused while a device guarding in that mode is offline. */
    public static void setMode(long homeId, ModeType mode) {
        Home h = home(homeId);
        if (mode != ModeType.MODE_DISARMED && !offlineGuards(homeId, mode).isEmpty()) {
            throw new CloudException("DEVICE_OFFLINE", "a device guarding in this mode is offline");
        }
        synchronized (StandInSecurity.class) {
            h.mode = mode;
            h.modeTime = System.currentTimeMillis();
            currentMode = mode;
            if (mode == ModeType.MODE_DISARMED) h.alarm = null;
            h.armedMessages.add(0, message("Security mode", "The home is now " + mode.name().toLowerCase()));
        }
        for (ThingSecurityModeListener l : modeListeners()) c().post(() -> l.onModeChanged(homeId, mode));
    }

    private static MessageBean message(String title, String content) {
        MessageBean m = new MessageBean();
        m.id = String.valueOf(c().nextId());
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis() / 1000;
        return m;
    }

    public static void homeConfig(long homeId, IThingSecurityResultCallback<HomeConfigInfoBean> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            HomeConfigInfoBean b = new HomeConfigInfoBean();
            b.homeId = homeId;
            b.mode = h.mode;
            b.alarmVoice = h.alarmVoice;
            return b;
        });
    }

    public static void homeState(long homeId, IThingSecurityResultCallback<HomeBaseStateBean> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            HomeBaseStateBean b = new HomeBaseStateBean();
            b.homeId = homeId;
            b.mode = h.mode;
            b.alarming = h.alarm != null;
            return b;
        });
    }

    public static void irregularDevices(long homeId, ModeType mode, IThingSecurityResultCallback<ArrayList<String>> cb) {
        answer(cb, () -> new ArrayList<>(offlineGuards(homeId, mode)));
    }

    public static void abnormalDevices(long homeId, IThingSecurityResultCallback<ArrayList<AbnormalDeviceBean>> cb) {
        answer(cb, () -> {
            ArrayList<AbnormalDeviceBean> out = new ArrayList<>();
            for (DeviceBean d : c().devices(homeId)) {
                if (!d.isOnline) {
                    AbnormalDeviceBean b = new AbnormalDeviceBean();
                    b.devId = d.devId;
                    b.name = d.name;
                    out.add(b);
                }
            }
            return out;
        });
    }

    public static void canArm(long homeId, ModeType mode, IThingSecurityResultCallback<List<String>> cb) {
        answer(cb, () -> offlineGuards(homeId, mode));
    }

    public static void armedMode(long homeId, IThingSecurityResultCallback<HomeModeGetBean> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            HomeModeGetBean b = new HomeModeGetBean();
            b.homeId = homeId;
            b.mode = h.mode;
            b.time = h.modeTime;
            return b;
        });
    }

    public static void alarmConfig(long homeId, IThingSecurityResultCallback<AlarmActionResultBean> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            AlarmActionResultBean b = new AlarmActionResultBean();
            b.alarmVoice = h.alarmVoice;
            b.alarmDelay = h.alarmDelay.getOrDefault(h.mode, 0);
            return b;
        });
    }

    public static void alarmInfo(long homeId, IThingSecurityResultCallback<AlarmDetailBean> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            AlarmDetailBean b = new AlarmDetailBean();
            b.alarming = h.alarm != null;
            b.alarmType = h.alarm;
            b.time = h.alarmTime;
            return b;
        });
    }

    /** Sets an alarm off: the home's members get an alarm message. */
    public static void trigger(long homeId, AlarmType type, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            synchronized (StandInSecurity.class) {
                h.alarm = type;
                h.alarmTime = System.currentTimeMillis();
                h.alarmMessages.add(0, message("Alarm", type.name() + " alarm"));
            }
            for (StandInCloud.Member m : c().members(homeId)) {
                if (m.uid != null) c().addMessage(m.uid, StandInCloud.MSG_ALARM, "Security alarm", type.name() + " alarm", homeId, null);
            }
            return true;
        });
    }

    public static void cancel(long homeId, CancelAlarmAction action, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            synchronized (StandInSecurity.class) {
                h.alarm = null;
            }
            if (action == CancelAlarmAction.DISARM) setMode(homeId, ModeType.MODE_DISARMED);
            return true;
        });
    }

    public static void alarmVoice(long homeId, boolean on) {
        home(homeId).alarmVoice = on;
    }

    /** The devices the mode guards (the device rule pages' always-armed devices are the 24-hour mode's). */
    static synchronized List<String> guardIds(long homeId, ModeType mode) {
        return new ArrayList<>(home(homeId).guards.getOrDefault(mode, Collections.emptyList()));
    }

    public static void guards(long homeId, ModeType mode, IThingSecurityResultCallback<ModeSettingDeviceBean> cb) {
        answer(cb, () -> {
            List<String> g = home(homeId).guards.getOrDefault(mode, Collections.emptyList());
            ModeSettingDeviceBean b = new ModeSettingDeviceBean();
            b.mode = mode;
            for (DeviceBean d : c().devices(homeId)) {
                DeviceRuleBean r = new DeviceRuleBean();
                r.devId = d.devId;
                r.selected = g.contains(d.devId);
                b.devices.add(r);
            }
            return b;
        });
    }

    public static void saveGuards(long homeId, ModeType mode, List<DeviceRuleBean> devices, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> {
            List<String> g = new ArrayList<>();
            for (DeviceRuleBean r : devices) {
                c().device(r.devId);
                if (r.selected) g.add(r.devId);
            }
            home(homeId).guards.put(mode, g);
            return true;
        });
    }

    public static void delay(long homeId, ModeType mode, boolean alarm, IThingSecurityResultCallback<Integer> cb) {
        answer(cb, () -> (alarm ? home(homeId).alarmDelay : home(homeId).armedDelay).getOrDefault(mode, 0));
    }

    public static void setDelay(long homeId, ModeType mode, boolean alarm, int seconds, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> {
            if (seconds < 0) throw new CloudException("PARAM_ERROR", "a delay can't be negative");
            (alarm ? home(homeId).alarmDelay : home(homeId).armedDelay).put(mode, seconds);
            return true;
        });
    }

    public static void contacts(long homeId, IThingSecurityResultCallback<ArrayList<EmergencyContactBean>> cb) {
        answer(cb, () -> new ArrayList<>(home(homeId).contacts));
    }

    public static void addContact(long homeId, EmergencyContactBean contact, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            contact.id = (int) c().nextId();
            contact.sort = h.contacts.size();
            h.contacts.add(contact);
            return true;
        });
    }

    public static void updateContact(long homeId, EmergencyContactBean contact, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> {
            List<EmergencyContactBean> list = home(homeId).contacts;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == contact.id) {
                    list.set(i, contact);
                    return true;
                }
            }
            throw new CloudException(StandInCloud.NOT_FOUND, "no contact " + contact.id);
        });
    }

    public static void deleteContacts(long homeId, List<Integer> ids, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> home(homeId).contacts.removeIf(b -> ids.contains(b.id)));
    }

    public static void sortContacts(long homeId, List<EmergencyContactBean> order, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> {
            List<EmergencyContactBean> list = home(homeId).contacts;
            List<EmergencyContactBean> sorted = new ArrayList<>();
            for (EmergencyContactBean o : order) for (EmergencyContactBean b : list) if (b.id == o.id) sorted.add(b);
            for (EmergencyContactBean b : list) if (!sorted.contains(b)) sorted.add(b);
            for (int i = 0; i < sorted.size(); i++) sorted.get(i).sort = i;
            list.clear();
            list.addAll(sorted);
            return true;
        });
    }

    public static void sensors(long homeId, IThingSecurityResultCallback<ArrayList<SensorBean>> cb) {
        answer(cb, () -> {
            ArrayList<SensorBean> out = new ArrayList<>();
            for (DeviceBean d : c().devices(homeId)) {
                if (c().kindOf(d.devId) == StandInDevice.Kind.SENSOR) {
                    SensorBean s = new SensorBean();
                    s.devId = d.devId;
                    s.name = d.name;
                    out.add(s);
                }
            }
            return out;
        });
    }

    public static void cameras(long homeId, String sensorId, IThingSecurityResultCallback<ArrayList<CameraInfoBean>> cb) {
        answer(cb, () -> {
            List<String> linked = home(homeId).sensorCameras.getOrDefault(sensorId, Collections.emptyList());
            ArrayList<CameraInfoBean> out = new ArrayList<>();
            for (DeviceBean d : c().devices(homeId)) {
                if (c().kindOf(d.devId) == StandInDevice.Kind.CAMERA) {
                    CameraInfoBean b = new CameraInfoBean();
                    b.deviceId = d.devId;
                    b.name = d.name;
                    b.isBindSensor = linked.contains(d.devId);
                    b.type = home(homeId).cameraTypes.getOrDefault(sensorId + "/" + d.devId, com.calverex.sdk.security.enums.CameraBindType.IMAGE);
                    out.add(b);
                }
            }
            return out;
        });
    }

    public static void linkCameras(long homeId, String sensorId, List<CameraInfoBean> cameras, IThingSecurityResultCallback<String> cb) {
        answer(cb, () -> {
            c().device(sensorId);
            List<String> ids = new ArrayList<>();
            for (CameraInfoBean b : cameras) {
                if (!b.isBindSensor && !b.isSelect) continue;
                ids.add(b.deviceId);
                if (b.type != null) home(homeId).cameraTypes.put(sensorId + "/" + b.deviceId, b.type);
            }
            home(homeId).sensorCameras.put(sensorId, ids);
            return sensorId;
        });
    }

    public static void messages(long homeId, MessageType type, int offset, int limit, IThingSecurityResultCallback<ArrayList<MessageBean>> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            List<MessageBean> all = new ArrayList<>();
            if (type != MessageType.ARMED) all.addAll(h.alarmMessages);
            if (type != MessageType.ALARM) all.addAll(h.armedMessages);
            ArrayList<MessageBean> out = new ArrayList<>();
            for (int i = Math.max(0, offset); i < all.size() && out.size() < limit; i++) out.add(all.get(i));
            return out;
        });
    }

    public static void deleteMessages(long homeId, List<String> ids, MessageType type, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> {
            Home h = home(homeId);
            if (type != MessageType.ARMED) h.alarmMessages.removeIf(m -> ids.contains(m.id));
            if (type != MessageType.ALARM) h.armedMessages.removeIf(m -> ids.contains(m.id));
            return true;
        });
    }

    public static void thresholdRules(long homeId, String devId, IThingSecurityResultCallback<ThresholdAlarmRules> cb) {
        answer(cb, () -> {
            ThresholdAlarmRules r = new ThresholdAlarmRules();
            r.id = devId;
            r.data = home(homeId).thresholdRules.get(devId);
            return r;
        });
    }

    public static void saveThresholdRules(long homeId, String devId, String data, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> {
            c().device(devId);
            home(homeId).thresholdRules.put(devId, data);
            return true;
        });
    }

    public static void resetThresholdRules(long homeId, String devId, IThingSecurityResultCallback<Boolean> cb) {
        answer(cb, () -> home(homeId).thresholdRules.remove(devId) != null);
    }

    /** Devices that can raise threshold alarms: the stand-in sensors. */
    public static void thresholdDevices(long homeId, IThingSecurityResultCallback<ArrayList<ThresholdAlarmDevice>> cb) {
        answer(cb, () -> {
            ArrayList<ThresholdAlarmDevice> out = new ArrayList<>();
            for (DeviceBean d : c().devices(homeId)) {
                if (c().kindOf(d.devId) == StandInDevice.Kind.SENSOR) {
                    ThresholdAlarmDevice t = new ThresholdAlarmDevice();
                    t.devId = d.devId;
                    t.name = d.name;
                    out.add(t);
                }
            }
            return out;
        });
    }
}
