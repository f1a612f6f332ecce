/*
 * Builds a CancellationException with a cause, which its message-only constructor cannot set.
 */
package unnamed

import java.util.concurrent.CancellationException

fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
    val cancellationException = CancellationException(message)
    cancellationException.initCause(cause)
    return cancellationException
}
