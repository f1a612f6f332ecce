package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * Collector slot of a flow: its current index and the continuation waiting on it.
 */
internal class FlowSlot : SlotNodeBase<FlowSource<*>>() {
    @JvmField var continuation: Continuation<Unit>? = null
    // -1 means the slot is free
    @JvmField var slotIndex = -1L
    override fun tryAllocate(flow: FlowSource<*>): Boolean {
        // A non-negative index means the slot is already held, so allocation fails instead of
        // overwriting it.
        if (slotIndex >= 0L) return false
        slotIndex = flow.allocateSlotIndex()
        return true
    }
    override fun freeSlot(flow: FlowSource<*>): Array<Continuation<Unit>?> {
        // The index is captured before the reset because takeContinuations needs the index this
        // slot held.
        val localSlotIndex = slotIndex
        slotIndex = -1L
        continuation = null
        return flow.takeContinuations(localSlotIndex)
    }
}
