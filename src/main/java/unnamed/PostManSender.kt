/*
 * Sends queued PostMessages, one per sendNext call, to the IPostMan that PostManRegistry finds for
 * each. A message with a sender gets a timeout on the handler unless its timeout is
 * Long.MAX_VALUE, and is sent on its own executor. It is completed by the response with its code
 * and data, or by the timeout with -4001.
 */
package unnamed

import android.os.Handler
import com.calverex.smart.camera.skt.api.msg.IPostMan

internal class PostManSender(devId: String) : MessageSenderBase(devId), Handler.Callback {

    override fun send(msg: PostMessage) {
        messageQueue().offer(msg)
        startSending()
    }

    override fun sendNext() {
        if (messageQueue().isEmpty()) return
        val msg = messageQueue().poll()
        markSending(msg)

        val sender = PostManRegistry.instance.findSender(msg)

        if (sender == null) {
            // -4003 marks a message for which no sender was found; no timeout is armed for it.
            complete(msg = msg, code = -4003)
            return
        }

        val timeout = sender.timeout()
        val timeoutRunnable = Runnable { handleTimeout(msg) }
        if (timeout != Long.MAX_VALUE) {
            handler().postDelayed(timeoutRunnable, timeout)
        }

        msg.executor().execute {
            scheduleSend(sender, msg, timeoutRunnable = timeoutRunnable)
        }
    }

    private fun handleTimeout(msg: PostMessage) {
        complete(msg = msg, code = -4001)
    }

    private fun scheduleSend(sender: IPostMan, msg: PostMessage, timeoutRunnable: Runnable) {
        sender.sendEvent(msg) { code, data ->
            onResponse(msg, timeoutRunnable, code, data)
        }
    }

    private fun onResponse(
        msg: PostMessage,
        timeoutRunnable: Runnable,
        code: Int,
        data: Any?
    ) {
        complete(msg = msg, data = data, code = code)
        // Cancels the pending timeout once the response has completed the message.
        handler().removeCallbacks(timeoutRunnable)
    }
}
