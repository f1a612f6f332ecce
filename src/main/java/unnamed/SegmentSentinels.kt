package unnamed

/** The marker a linked-list node's next link holds once the list is closed. */
object SegmentSentinels {
    @JvmStatic
    fun closed(): Any = CLOSED
}

/** The closed marker itself; the same object as [closedState]. */
val CLOSED: Any get() = closedState
