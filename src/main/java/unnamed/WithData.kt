package unnamed

/** The outcome of a condition that held, with its data (BaseBusinessFragment's first-visibility check). */
class WithData<T>(val data: T)

/** The outcome of a condition that did not hold. */
object Otherwise
