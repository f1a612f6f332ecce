/*
 * Links nodes through _next and _prev, which field updaters change atomically so threads can
 * append and unlink concurrently. casNext appends only while next is still null. A closed sentinel
 * stored in _next reads as null through next, so a closed node also counts as the tail. unlink
 * repeatedly bridges from the nearest live predecessor to the nearest live successor until it sees
 * both ends alive.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a doubly linked list whose removed nodes are skipped and unlinked concurrently.
 */
abstract class ReferenceNode<N : ReferenceNode<N>>(
    prev: N?
) {

    companion object {
        private val nextUpdater: AtomicReferenceFieldUpdater<ReferenceNode<*>,
                Any?> = AtomicReferenceFieldUpdater.newUpdater(
            ReferenceNode::class.java,
            Any::class.java,
            "_next"
        )
        private val prevUpdater: AtomicReferenceFieldUpdater<ReferenceNode<*>,
                Any?> = AtomicReferenceFieldUpdater.newUpdater(
            ReferenceNode::class.java,
            Any::class.java,
            "_prev"
        )

        /**
         * Returns the raw field, including the closed sentinel, unlike next.
         */
        internal fun nextOf(q: ReferenceNode<*>) = q.rawNext

    }

    @Volatile
    private var _next: Any? = null
    @Volatile
    private var _prev: Any? = prev
    val prev: N?
        get() = _prev as N?
    private val rawNext get() = _next
    private val findPrevAlive: N?
        get() {
            var q = prev
            while (q != null && q.isRemoved) q = q.prev
            return q
        }
    /**
     * Dereferences next with !!, so it is only valid on a node that has a successor. It stops at
     * the tail even when the tail is removed.
     */
    private val findLastAlive: N
        get() {
            var q = next!!
            while (q.isRemoved && !q.isTail) q = q.next!!
            return q
        }

    // Drops the reference to the previous node.
    fun clearNext() {
        prevUpdater.lazySet(this, null)
    }

    val next: N?
        get() {
            val q = nextOf(this)
            return if (q === SegmentSentinels.closed()) null else q as N?
        }

    val isTail: Boolean
        get() = next == null

    abstract val isRemoved: Boolean

    fun unlink() {
        while (true) {
            val prevPreserved = findPrevAlive
            val lastAnycorePreserved = findLastAlive
            // A successor whose prev was already cleared keeps it cleared, so bridging never
            // reattaches a node that dropped its back link.
            prevUpdater.getAndUpdate(lastAnycorePreserved) { if (it == null) null else prevPreserved }
            if (prevPreserved != null) prevPreserved._next = lastAnycorePreserved
            if ((!lastAnycorePreserved.isRemoved || lastAnycorePreserved.isTail) && (prevPreserved == null || !prevPreserved.isRemoved)) return
        }
    }

    fun casNext(node: N): Boolean {
        return nextUpdater.compareAndSet(this, null, node)
    }

}
