package unnamed

import android.service.notification.StatusBarNotification
import java.util.concurrent.ConcurrentHashMap

/**
 * Which updates of an ongoing notification are forwarded: a new content, or the same content once
 * the valid period (ms) has passed since it was last forwarded; a removed notification is forgotten.
 */
class NotifyFilter {
    private val last = ConcurrentHashMap<String, Pair<String?, Long>>()

    fun accept(sbn: StatusBarNotification, contentPair: Pair<String?, NotifyType>, ongoingValidPeriod: Long): Boolean {
        val now = System.currentTimeMillis()
        val previous = last[sbn.key]
        if (previous != null && previous.first == contentPair.first && now - previous.second < ongoingValidPeriod) {
            return false
        }
        last[sbn.key] = Pair(contentPair.first, now)
        return true
    }

    fun onRemoved(sbn: StatusBarNotification?) {
        sbn?.let { last.remove(it.key) }
    }
}
