package com.calverex.security.alarm.listener

import unnamed.AlarmVoiceAction

/** Told when switching the home's alarm voice fails: the action tried and the error's message. */
interface ThingSecurityAlarmListener {
    fun onError(action: AlarmVoiceAction, message: String)
}
