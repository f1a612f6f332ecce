package com.calverex.smart.ipc.panelmore.bean

import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

/**
 * A cell of the weekly recording plan grid (RecordPlanCalendarView): its day column x (0 Sunday..6),
 * its hour row y (0..23), where it is drawn, its text and its recording mode ('0' none, '1', '2').
 */
class RecordPlanCalendarBean(val x: Int, val y: Int, val rect: RectF, val text: String, var mode: Char) {

    /** Whether this cell lies in the rectangle of cells spanned by [start] and [end] (false without both). */
    fun inside(start: RecordPlanCalendarBean?, end: RecordPlanCalendarBean?): Boolean {
        if (start == null || end == null) return false
        return x in min(start.x, end.x)..max(start.x, end.x) && y in min(start.y, end.y)..max(start.y, end.y)
    }
}
