/*
 * Records a named span; start defaults to creation time, end to -1.
 */
package com.calverex.smart.homepage

import android.os.SystemClock

internal data class Event(val name: String, val start: Long = SystemClock.elapsedRealtime(), var end: Long = -1)
