/*
 * Declares the four alarm calls a panel's JavaScript makes. Each call reports back through either
 * a success callback or an error callback.
 */
package com.calverex.smart.rnplugin.trctlocalalarmmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/** The local alarm module as a panel's JavaScript calls it. */
public interface ITRCTLocalAlarmManagerSpec {
    void addAlarm(ReadableMap readableMap, Callback successCallback, Callback errorCallback);

    void editAlarm(ReadableMap readableMap, Callback successCallback, Callback errorCallback);

    void deleteAlarm(String alarmId, Callback successCallback, Callback errorCallback);

    /**
     * Sets alarms in bulk for one bizId and event channel, where the other calls act on a single
     * alarm.
     */
    void setAllAlarm(String bizId, String eventChannel, Callback successCallback, Callback errorCallback);
}
