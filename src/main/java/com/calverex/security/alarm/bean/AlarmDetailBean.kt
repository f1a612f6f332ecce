package com.calverex.security.alarm.bean

/** The alarm going on in a home: whether one is, its type (1 sensor, 2 sos, 3 other) and its messages. */
class AlarmDetailBean(
    var alarming: Boolean = false,
    var alarmType: Int = 0,
    var messages: List<AlarmMessageBean> = emptyList()
)
