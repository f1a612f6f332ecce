package unnamed

/** A source of monotonic nanosecond time. */
abstract class AbstractNanoClock {
    abstract fun nanoTime(): Long
}
