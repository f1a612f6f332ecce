/*
 * Channel whose sends never suspend: each element goes straight to a waiting receiver or is
 * appended to the queue as a buffered send. The buffer flags therefore report a buffer that is
 * always empty and never full. On close, queued sends are cancelled: buffered elements go to the
 * undelivered-element handler and other senders are resumed with the closed token.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveOrClosed

open class UnlimitedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement)
{
    protected final override val isBufferAlwaysEmpty: Boolean get() = true
    protected final override val isBufferAlwaysFull: Boolean get() = false
    protected final override val isBufferFull: Boolean get() = false

    /**
     * OFFER_FAILED means no receiver was waiting, so the element is queued; a null from
     * sendBuffered means it was queued, a Closed ends the send, and any other result loops to
     * offer again. Any other first result must be Closed, otherwise the state is rejected with an
     * exception.
     */
    protected override fun offerInternal(element: E): Any {
        var result: Any
        while (true) {
            result = super.offerInternal(element)
            if (result === OFFER_SUCCESS) return OFFER_SUCCESS
            if (result !== OFFER_FAILED) break
            // No receiver took the element directly, so it is queued
            val closed: ReceiveOrClosed<*> = sendBuffered(element) ?: return OFFER_SUCCESS
            if (closed is Closed<*>) return closed
        }
        if (result !is Closed<*>) {
            throw IllegalStateException("Invalid offerInternal result $result")
        }
        return result
    }

    protected final override val isBufferEmpty: Boolean get() = true

    @Suppress("UNCHECKED_CAST")
    protected override fun cancelQueuedSends(list: Any, closed: Closed<*>) {
        var undeliveredException: UndeliveredElementException? = null
        if (list != null) {
            if (list !is ArrayList<*>) {
                val send = list as Send
                if (send is SendChannelBase.BufferedSend<*>) {
                    val onUndelivered = onUndeliveredElement
                    if (onUndelivered != null) {
                        undeliveredException = callUndeliveredElementCatching(onUndelivered, send.element as E, null)
                    }
                } else {
                    send.resumeSendClosed(closed)
                }
            } else {
                // Sends are cancelled from the last one to the first one
                for (i in list.size - 1 downTo 0) {
                    val send = list[i] as Send
                    if (send is SendChannelBase.BufferedSend<*>) {
                        val onUndelivered = onUndeliveredElement
                        undeliveredException = if (onUndelivered != null) {
                            callUndeliveredElementCatching(onUndelivered, send.element as E, undeliveredException)
                        } else {
                            null
                        }
                    } else {
                        send.resumeSendClosed(closed)
                    }
                }
            }
        }
        if (undeliveredException != null) {
            throw undeliveredException
        }
    }

}
