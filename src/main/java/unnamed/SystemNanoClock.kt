/*
 * Supplies AbstractNanoClock with readings from System.nanoTime.
 */
package unnamed

internal object SystemNanoClock : AbstractNanoClock() {
    override fun nanoTime(): Long {
        return System.nanoTime()
    }
}
