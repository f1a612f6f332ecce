package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A camera's queue of task messages, sent one at a time on the main looper: the next goes once the
 * one being sent completes. Each step is told to the message's observer (begin: onTaskProgress,
 * end: onTaskResult with the code, 0 on success).
 */
abstract class MessageSenderBase(protected val devId: String) : Handler.Callback {
    private val queue: Queue<PostMessage> = ConcurrentLinkedQueue()
    private val handler = Handler(Looper.getMainLooper(), this)
    @Volatile
    private var sending: PostMessage? = null

    abstract fun send(msg: PostMessage)

    /** Sends the queue's next message; runs on the main looper while no message is being sent. */
    abstract fun sendNext()

    fun messageQueue(): Queue<PostMessage> = queue

    fun handler(): Handler = handler

    fun startSending() {
        handler.sendEmptyMessage(MSG_SEND_NEXT)
    }

    fun markSending(msg: PostMessage) {
        sending = msg
        msg.observer().onTaskProgress(devId, msg.getEvent(), msg.getParams())
    }

    /** Ends a message with its code and data; a late answer after a timeout is told as well. */
    fun complete(msg: PostMessage, data: Any? = null, code: Int) {
        msg.observer().onTaskResult(devId, msg.getEvent(), msg.getParams(), code, data)
        if (sending === msg) {
            sending = null
            startSending()
        }
    }

    override fun handleMessage(message: Message): Boolean {
        if (message.what != MSG_SEND_NEXT) return false
        if (sending == null) sendNext()
        return true
    }

    companion object {
        private const val MSG_SEND_NEXT = 1
    }
}
