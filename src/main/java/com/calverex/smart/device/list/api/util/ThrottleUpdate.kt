package com.calverex.smart.device.list.api.util

/** What a throttled updater runs, at most once per interval. */
fun interface ThrottleUpdate {
    fun update()
}
