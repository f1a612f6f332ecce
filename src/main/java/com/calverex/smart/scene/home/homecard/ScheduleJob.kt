package com.calverex.smart.scene.home.homecard

/** One delayed scene run as the home's schedule card shows it (ScheduleJobMapper makes it from the cloud's DelayJob). */
data class ScheduleJob(
    val id: String?,
    val ruleId: String?,
    val time: Long,
    val timeZoneId: String?,
    val defaultIconUrl: String?,
    val ruleName: String?,
    val displayColor: String?,
)
