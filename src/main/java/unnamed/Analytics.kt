package unnamed

import com.calverex.smart.statapi.StatService

/** Reports a page's usage events (an event id with one value, or a time spent) to the stat service. */
object Analytics {
    @JvmStatic
    fun logEvent(eventId: String, value: String) {
        stat()?.event(eventId, mapOf("value" to value))
    }

    @JvmStatic
    fun logDuration(eventId: String, seconds: Long) {
        stat()?.event(eventId, mapOf("duration" to seconds))
    }

    /** The launch checks of a mini app passed (event miniapp_check_passed, ours). */
    fun onCheckPassed() {
        stat()?.event("miniapp_check_passed")
    }

    @JvmStatic
    fun getInstance(): Analytics = this

    private fun stat(): StatService? = ServiceLocator.findService(StatService::class.java.name)
}
