package com.calverex.smart.call.centercontrol.tactic.bean

/** A door lock a call offers: its name and, per operation, whether the caller may do it. */
data class LockBean(
    val name: String,
    val operations: Map<String, Boolean>,
)
