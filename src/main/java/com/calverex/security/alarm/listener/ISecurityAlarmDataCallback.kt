package com.calverex.security.alarm.listener

/** What the alarm service asks the page for: the current home's id. */
interface ISecurityAlarmDataCallback {
    fun currentValue(): Long
}
