package com.calverex.security.alarm.bean

/** What the home does with the alarm going on: its state ([info]), the alarm voice and the dispatch delay. */
class AlarmActionResultBean(
    var info: Info? = null,
    var alarmVoice: Boolean = true,
    var delay: Long = 0
) {
    /**
     * [dispatched] is 1 once the alarm has been sent on (its delay is over); [mcState] 2 when a
     * monitoring centre watches the home (none here); [cancelMode] 1 when the home is disarmed, so
     * ending the alarm leaves the mode as it is.
     */
    class Info(
        var desc: String? = null,
        var dispatched: Int = 0,
        var mcState: Int = 0,
        var cancelMode: Int = 0
    )
}
