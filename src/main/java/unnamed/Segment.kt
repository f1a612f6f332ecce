package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * One segment of a segmented concurrent list: a node with an id that counts as removed once all of
 * its [slots] are cleaned and it is not the tail.
 */
abstract class Segment<S : Segment<S>>(@JvmField val id: Long, prev: S?) : ReferenceNode<S>(prev) {
    private val cleaned = AtomicInteger()

    /** How many slots a segment has. */
    abstract val slots: Int

    override val isRemoved: Boolean
        get() = cleaned.get() == slots && !isTail

    /** Marks one more slot cleaned; the last one unlinks the segment. */
    fun onSlotCleaned() {
        if (cleaned.incrementAndGet() == slots && !isTail) unlink()
    }
}
