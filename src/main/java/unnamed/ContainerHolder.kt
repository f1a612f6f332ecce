package unnamed

/** A router's answer: whether it handled the call ([PROCESSED]: it did). */
class ContainerHolder<T>(val value: T) {
    companion object {
        @JvmField
        val PROCESSED = ContainerHolder(true)
    }
}
