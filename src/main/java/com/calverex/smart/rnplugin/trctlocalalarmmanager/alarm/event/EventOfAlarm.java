package com.calverex.smart.rnplugin.trctlocalalarmmanager.alarm.event;

import com.calverex.android.eventbus.ThingLiveData;
import com.calverex.smart.rnplugin.trctlocalalarmmanager.alarm.bean.AlarmBean;

/** The bus channel of a local alarm that has gone off (AlarmScheduler posts it). */
public interface EventOfAlarm {
    ThingLiveData<AlarmBean> liveData();
}
