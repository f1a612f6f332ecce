/*
 * Passes its timeout and callback to ResponseTimerBase under a fixed tag.
 */
package unnamed

class CallResponseTimer(timeout: Long, notification: () -> Unit) : ResponseTimerBase(
    timeout,
    notification,
    "CallResponseTimer"
) {
}
