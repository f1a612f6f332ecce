package com.calverex.smart.scene.model.constant

/** The parts of the day an effective period can cover (a precondition's "timeInterval"). */
enum class TimeInterval(val value: String) {
    TIME_INTERVAL_ALL_DAY("allDay"),
    TIME_INTERVAL_DAY("daytime"),
    TIME_INTERVAL_NIGHT("night"),
    TIME_INTERVAL_CUSTOM("custom"),
}
