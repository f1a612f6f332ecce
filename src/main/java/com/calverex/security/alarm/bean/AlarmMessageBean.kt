package com.calverex.security.alarm.bean

/** One message of the alarm going on: its title, text and time (seconds). */
class AlarmMessageBean(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var time: Long = 0
)
