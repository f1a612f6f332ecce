package unnamed

import java.util.concurrent.CancellationException

/**
 * Cancellation raised for a child of a scoped flow; it carries no stack trace.
 */
class ScopeCancelledException : CancellationException("Child of the scoped flow was cancelled") {
    /**
     * The stack trace is left empty, so no cost of capturing one is paid on each cancellation.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
