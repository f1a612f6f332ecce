package unnamed

import android.os.Handler
import android.os.Looper
import com.calverex.smart.ws.channel.listener.IPollingCheckTask
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs polling tasks by key: a scheduled task runs at once on a background thread; after
 * [retry] it runs again after a delay that doubles each time (1 s up to 32 s); [complete] drops
 * it. A key already scheduled is not scheduled twice.
 */
object TaskScheduler {
    private const val FIRST_DELAY_MS = 1000L
    private const val MAX_DELAY_MS = 32000L

    private class Entry(val task: IPollingCheckTask, val params: Map<String, Any>?) {
        var delay = FIRST_DELAY_MS
    }

    private val entries = ConcurrentHashMap<String, Entry>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    @JvmOverloads
    fun schedule(key: String, task: IPollingCheckTask, params: Map<String, Any>? = null) {
        val entry = Entry(task, params)
        if (entries.putIfAbsent(key, entry) != null) return
        run(key, entry)
    }

    @JvmStatic
    fun retry(key: String) {
        val entry = entries[key] ?: return
        val delay = entry.delay
        entry.delay = (delay * 2).coerceAtMost(MAX_DELAY_MS)
        handler.postDelayed({ if (entries[key] === entry) run(key, entry) }, delay)
    }

    @JvmStatic
    fun complete(key: String) {
        entries.remove(key)
    }

    @JvmStatic
    fun isScheduled(key: String): Boolean = entries.containsKey(key)

    private fun run(key: String, entry: Entry) {
        ThreadPools.getExecutor().execute {
            if (entries[key] === entry) entry.task.execute(entry.params)
        }
    }
}
