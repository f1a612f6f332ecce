package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * Creates a channel with the given [capacity] and [onBufferOverflow] policy.
 *
 * @param capacity a non-negative buffer size or one of the special constants of [Channel].
 * @param onBufferOverflow the action taken when the buffer is full.
 * @param onUndeliveredElement an optional function called for elements that are not delivered.
 */
@Suppress("FunctionName")
fun <E> Channel(
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    when (capacity) {
        // A rendezvous channel has no buffer. A non-suspending overflow policy needs a one-slot
        // buffer to drop from.
        Channel.RENDEZVOUS ->
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                RendezvousChannel(onUndeliveredElement)
            else
                ArrayChannel(1, onBufferOverflow, onUndeliveredElement) // support buffer overflow with buffered channel
        Channel.CONFLATED -> {
            // A conflated channel already keeps only the latest element. Any other policy fails
            // with IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel(onUndeliveredElement)
        }
        Channel.UNLIMITED ->
            LinkedListChannel(onUndeliveredElement) // ignores onBufferOverflow: it has buffer, but it never overflows
        // BUFFERED with a dropping policy shrinks to a single slot instead of the default
        // capacity.
        Channel.BUFFERED ->
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                ArrayChannel(Channel.CHANNEL_DEFAULT_CAPACITY, onBufferOverflow, onUndeliveredElement)
            else
                ArrayChannel(1, onBufferOverflow, onUndeliveredElement)
        else ->
            when {
                capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST -> ConflatedChannel(onUndeliveredElement) // special case: turns into conflated
                else -> ArrayChannel(capacity, onBufferOverflow, onUndeliveredElement)
            }
    }

/**
 * This is hidden from source but kept for binaries compiled against the one-argument signature.
 */
@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Since 1.4.0, binary compatibility with earlier versions"
)
@Suppress("FunctionName", "UNUSED_PARAMETER")
public fun <E> Channel(capacity: Int = 0): Channel<E> = Channel(capacity)
