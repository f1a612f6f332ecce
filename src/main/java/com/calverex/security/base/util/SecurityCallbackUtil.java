/*
 * Reports a failed alarm-voice action to a listener by calling its onError with the action and a
 * fixed message chosen by the action's enum constant.
 */
package com.calverex.security.base.util;

import com.calverex.security.alarm.listener.ThingSecurityAlarmListener;

import unnamed.AlarmVoiceAction;

public class SecurityCallbackUtil {

    public static void listenerCallback(ThingSecurityAlarmListener thingSecurityAlarmListener, AlarmVoiceAction alarmVoiceAction) {
        thingSecurityAlarmListener.onError(alarmVoiceAction, fetchErrorMessage(alarmVoiceAction));
    }

    /**
     * Only the two voice actions get a message; any other constant yields an empty string. A null
     * action throws NullPointerException at the switch.
     */
    private static String fetchErrorMessage(AlarmVoiceAction alarmVoiceAction) {
        switch (alarmVoiceAction) {
            case DISABLE_ALARM_VOICE:
                return "Open alarm voice error.";
            case ENABLE_ALARM_VOICE:
                return "Cloase alarm voice error.";
            default:
                return "";
        }
    }
}
