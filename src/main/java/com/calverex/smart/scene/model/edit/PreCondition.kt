package com.calverex.smart.scene.model.edit

import java.io.Serializable

/**
 * A scene's effective period (its precondition): when and where the scene may run. The editor pages
 * hand it on as JSON ("extra_precondition" in, "result_precondition" out).
 */
class PreCondition : Serializable {
    var expr: PreConditionExpr? = null
}

/**
 * The period itself: the days it repeats on ([loops], one '0'/'1' a weekday, Sunday first), the part
 * of the day ([timeInterval], a TimeInterval value; [start]/[end] "HH:mm" for a custom one, in
 * [timeZoneId]) and the city whose sunrise and sunset bound day and night.
 */
class PreConditionExpr : Serializable {
    var loops: String = "1111111"
    var timeInterval: String = "allDay"
    var start: String = "00:00"
    var end: String = "23:59"
    var timeZoneId: String = java.util.TimeZone.getDefault().id
    var cityId: String = ""
    var cityName: String = ""
}
