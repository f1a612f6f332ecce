/*
 * Wraps a Kotlin lambda as a Runnable that calls it each time run is invoked.
 */
package unnamed

internal class InvokeRunnable(
    private val block: () -> Unit
): Runnable {
    override fun run() {
        block.invoke()
    }
}
