package unnamed

import com.calverex.smart.homepage.utils.StatUtil

/** The device list's event statistics, sent through the app's statistics (StatUtil). */
object PerfTracer {

    @JvmStatic
    fun trackEvent(eventId: String) = StatUtil.setStatEvent(eventId)

    @JvmStatic
    fun trackEventWithParams(eventId: String, params: Map<String, String>) = StatUtil.setStatEvent(eventId, params)
}
