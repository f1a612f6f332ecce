// Stand-in for the IoT platform's device timers: the cloud keeps each device's (or group's) timers;
// they are listed, added, changed, switched on or off and deleted. The stand-in cloud does not run
// a clock, so a timer's actions are not sent at its time.
package com.calverex.smart.standin;

import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInTimers {

    private static final Map<String, List<AlarmTimerBean>> TIMERS = new HashMap<>();

    private StandInTimers() {
    }

    static synchronized void clear() {
        TIMERS.clear();
    }

    private static void requireOwner(String id) {
        StandInCloud c = StandInCloud.get();
        c.requireUser();
        if (c.deviceOrNull(id) == null) {
            try {
                c.group(Long.parseLong(id));
            } catch (NumberFormatException e) {
                throw new CloudException(StandInCloud.NOT_FOUND, "no device " + id);
            }
        }
    }

    public static synchronized List<AlarmTimerBean> list(String devId) {
        requireOwner(devId);
        return new ArrayList<>(TIMERS.getOrDefault(devId, new ArrayList<>()));
    }

    public static synchronized String add(ThingTimerBuilder b) {
        requireOwner(b.devId);
        AlarmTimerBean t = new AlarmTimerBean();
        t.timerId = String.valueOf(StandInCloud.get().nextId());
        t.groupId = t.timerId;
        apply(t, b);
        TIMERS.computeIfAbsent(b.devId, k -> new ArrayList<>()).add(t);
        return t.timerId;
    }

    public static synchronized boolean update(ThingTimerBuilder b) {
        for (AlarmTimerBean t : list(b.devId)) {
            if (t.timerId.equals(b.timerId)) {
                apply(t, b);
                return true;
            }
        }
        throw new CloudException(StandInCloud.NOT_FOUND, "no timer " + b.timerId);
    }

    private static void apply(AlarmTimerBean t, ThingTimerBuilder b) {
        t.time = b.time;
        t.loops = b.loops;
        t.dps = b.actions;
        t.value = b.actions;
        t.aliasName = b.aliasName;
        t.isAppPush = b.isAppPush;
        t.status = b.status;
        t.timezoneId = java.util.TimeZone.getDefault().getID();
    }

    public static synchronized boolean updateStatus(String devId, List<String> timerIds, TimerUpdateEnum change) {
        requireOwner(devId);
        List<AlarmTimerBean> list = TIMERS.getOrDefault(devId, new ArrayList<>());
        if (change == TimerUpdateEnum.DELETE) return list.removeIf(t -> timerIds.contains(t.timerId));
        for (AlarmTimerBean t : list) if (timerIds.contains(t.timerId)) t.status = change == TimerUpdateEnum.OPEN ? 1 : 0;
        return true;
    }
}
