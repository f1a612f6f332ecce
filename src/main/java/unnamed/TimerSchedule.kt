package unnamed

import android.text.TextUtils

/**
 * Timing classes
 *
 */
class TimerSchedule private constructor(
    timeZoneId: String?,
    loops: String,
    time: String,
    date:String
) : BaseScheduleList() {
    companion object {
        /**
         * Get an instance of this class
         * @param timeZoneId added to the condition only when not empty
         */
        fun create(timeZoneId: String?, loops: String, time: String, date: String): TimerSchedule {
            return TimerSchedule(timeZoneId, loops, time, date)
        }
    }

    /**
     * After construction the list holds exactly one map. loops, time and date are always present.
     */
    init {
        getList().clear()
        val timeMap: MutableMap<String, String?> = HashMap<String, String?>()
        // TextUtils.isEmpty is true for both null and "", so either value leaves timeZoneId out.
        if (!TextUtils.isEmpty(timeZoneId)) {
            timeMap["timeZoneId"] = timeZoneId
        }
        timeMap["loops"] = loops
        timeMap["time"] = time
        timeMap["date"] = date
        getList().add(timeMap)
    }
}
