package com.calverex.smart.efficiency.translation.api.bean

/** A task's state as it changes: the task's context id, its state and the channel it listens on. */
data class RealTimeStatusUpdateBean(
    var contextId: String? = null,
    val status: String,
    val channel: Int = -1
)
