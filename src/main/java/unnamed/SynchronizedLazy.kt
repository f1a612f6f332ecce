package unnamed

/**
 * Creates its value once from the first argument passed in, then drops the creator.
 */
open class SynchronizedLazy<T, A>(creator: (A) -> T) {
    @Volatile
    private var _value: T? = null
    private var creator: ((A) -> T)? = creator

    /**
     * Only the first successful call's arg is used. If the creator throws, it is kept and the next
     * call retries.
     */
    fun getInstance(arg: A): T {
        val v = _value
        if (v != null) {
            return v
        } else return synchronized(this) {
            _value ?: (creator!!(arg).also {
                _value = it
                creator = null
            })
        }
    }
}
