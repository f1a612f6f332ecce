package unnamed

import android.os.Build
import android.util.Log
import java.util.UUID

/**
 * The app's event reporter: each event goes to the log and is kept, newest last, up to
 * [MAX_KEPT] events. Common params describe the app and device.
 */
object EventReporter {
    private const val MAX_KEPT = 200
    private val containerKey = UUID.randomUUID().toString()
    private val kept = ArrayDeque<Pair<String, Map<String, Any?>>>()

    /** A new map of the params every event carries. */
    @JvmStatic
    fun getCommonParams(): MutableMap<String, Any?> = mutableMapOf(
        "os" to "Android",
        "osVersion" to Build.VERSION.RELEASE,
        "model" to Build.MODEL
    )

    /** The key of this app process's container, the same for every call. */
    @JvmStatic
    fun getContainerUniKey(): String = containerKey

    @JvmStatic
    fun report(eventId: String, params: Map<String, Any?>) {
        synchronized(kept) {
            kept.addLast(eventId to HashMap(params))
            if (kept.size > MAX_KEPT) kept.removeFirst()
        }
        Log.i("EventReporter", "$eventId $params")
    }

    /** The kept events, oldest first. */
    @JvmStatic
    fun reported(): List<Pair<String, Map<String, Any?>>> = synchronized(kept) { kept.toList() }
}
