/*
 * Reports door-lock analytics events through a stat service that is looked up lazily, each event
 * tagged type=doorlock. If the lookup yields null, every call does nothing, and the methods that
 * return Unit? give null. The error report adds a reason code. The mqtt and apns reports share one
 * event id and differ only in sourceType.
 */
package unnamed

import com.calverex.smart.statapi.StatService

object DoorLockAnalyticsTracker {
    private val statService = lazy { ServiceLocator.findService(StatService::class.java.name) as StatService? }

    fun trackEvent(eventId: String, map: Map<String, String>): Unit? {
        return statService.value?.N1(eventId, map)
    }

    fun trackDoorlockError(errorCode: String) {
        // LinkedHashMap keeps the parameters in the order they were inserted.
        val constData = LinkedHashMap<String, String>()
        constData["type"] = "doorlock"
        constData["errorReason"] = errorCode
        trackEvent("thing_CMitU9fiiQxj0ZndEMpFGA2iHU1vX6KK", constData)
    }

    fun trackDoorlockEvent(): Unit? {
        return trackEvent("thing_fGwQ1GN09J2B5IoakVWQgtWRRdNwOyxz", mapOf("type" to "doorlock"))
    }

    fun trackDoorlockSession(): Unit? {
        return trackEvent("thing_1fLow05dmLeze0Gx0MWsm3sMv4LELjLv", mapOf("type" to "doorlock"))
    }

    fun trackDoorlockMqtt(): Unit? {
        return trackEvent("thing_M9uHRL2ayHQeoThosZB0utZ2r79P3cgI", mapOf("type" to "doorlock", "sourceType" to "mqtt"))
    }

    fun trackDoorlockApns(): Unit? {
        return trackEvent("thing_M9uHRL2ayHQeoThosZB0utZ2r79P3cgI", mapOf("type" to "doorlock", "sourceType" to "apns"))
    }
}
