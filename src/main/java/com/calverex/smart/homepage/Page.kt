/*
 * Timing record for one page: start time, an end of -1 until ended, named events and custom
 * statistic fields.
 */
package com.calverex.smart.homepage

import android.os.SystemClock
import java.util.HashMap

internal data class Page(
    val name: String,
    val start: Long = SystemClock.elapsedRealtime(),
    var end: Long = -1,
    val events: HashMap<String, Event> = HashMap(),
    val customs: HashMap<String, String> = HashMap(),
)
