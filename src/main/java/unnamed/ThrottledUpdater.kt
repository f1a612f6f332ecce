/*
 * Merges bursts of update requests so the callback runs at most about once per delay on the given
 * looper. requestUpdate schedules one delayed message, shortened by the time since the last
 * update. If a message is already pending, it only queues the request's timestamp. The handler
 * drains the queued timestamps, calls update once, records the time, and reschedules while
 * requests remain. cancel drops the pending message and the queue. The queue's lock guards the
 * queue, the last-update time and scheduling.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.calverex.smart.device.list.api.util.ThrottleUpdate
import kotlin.collections.ArrayDeque
import kotlin.math.min

/**
 * Used to throttle update requests to the callback.
 */
class ThrottledUpdater(
    private val looper: Looper,
    private val delayMs: Int,
    private val tag: String,
    private val callback: ThrottleUpdate
) {
    /**
     * Tags this instance's messages so that other senders on the same looper are ignored.
     */
    private val messageWhat = this.hashCode()

    private val handler: Handler by lazy {
        Handler(looper) { message: Message ->
            if (message.what != messageWhat) return@Handler false
            synchronized(timestampQueue) {
                val currentTime = SystemClock.elapsedRealtime()
                while (timestampQueue.isNotEmpty() && (timestampQueue.first() <= currentTime)) {
                    timestampQueue.removeFirst()
                }
                // One callback covers every request gathered while the message was pending.
                callback.update()
                lastUpdateTime = SystemClock.elapsedRealtime()
                if (timestampQueue.isNotEmpty()) {
                    scheduleDelayedMessage()
                } else {
                    logInfo("$tag: no more update request, stop looping")
                }
            }
            true
        }
    }
    private val timestampQueue: ArrayDeque<Long> by lazy { ArrayDeque() }
    private var lastUpdateTime = -1L


    private fun scheduleDelayedMessage() {
        // The check keeps at most one message of this instance pending.
        if (!handler.hasMessages(messageWhat)) {
            handler.sendEmptyMessageDelayed(messageWhat, delayMs.toLong())
        }
    }

    fun cancel() {
        synchronized(timestampQueue) {
            handler.removeMessages(messageWhat)
            timestampQueue.clear()
        }
    }

    fun requestUpdate() {
        synchronized(timestampQueue) {
            val now = SystemClock.elapsedRealtime()

            if (handler.hasMessages(messageWhat)) {
                timestampQueue.addLast(now)
                return
            } else {
                // With delayMs 300 and the last update 100 ms ago, the delay is 200. If the last
                // update was 400 ms ago, or never (-1), it clamps to 0. min keeps it at most
                // delayMs.
                val delay = min(delayMs.toLong(), maxOf(0L, delayMs - (now - this.lastUpdateTime)))
                logInfo("$tag: update in $delay ms")
                handler.sendEmptyMessageDelayed(messageWhat, delay)
            }
        }
    }
}
