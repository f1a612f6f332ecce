/*
 * Hands out increasing Long numbers to any thread by atomically incrementing one volatile field
 * through a shared field updater.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class AtomicNumberGenerator {

    companion object {
        private val numberUpdater =
            AtomicLongFieldUpdater.newUpdater(AtomicNumberGenerator::class.java, "number")
    }

    @Volatile
    private var number: Long = 1L

    fun nextNumber(): Long {
        // incrementAndGet returns the new value, and the field starts at 1, so the first call
        // returns 2.
        return numberUpdater.incrementAndGet(this)
    }
}
