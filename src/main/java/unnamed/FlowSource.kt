package unnamed

import kotlin.coroutines.Continuation

/** A collector's place in a shared flow: taken for a flow, then given back with the collectors it releases. */
internal abstract class SlotNodeBase<F> {
    abstract fun tryAllocate(flow: F): Boolean

    abstract fun freeSlot(flow: F): Array<Continuation<Unit>?>
}

/**
 * A shared flow's bookkeeping of its collectors' slots: a new slot starts at the oldest value the
 * flow still holds, and the emitters waiting on a slot's index are handed back when it is freed.
 */
internal class FlowSource<T> {
    private var head = 0L
    private val waiting = HashMap<Long, MutableList<Continuation<Unit>>>()

    fun allocateSlotIndex(): Long = head

    fun takeContinuations(index: Long): Array<Continuation<Unit>?> =
        waiting.remove(index)?.toTypedArray<Continuation<Unit>?>() ?: emptyArray()
}
