package unnamed

class SingleUseHolder<T>(private val content: T) {
    private var taken = false

    /**
     * Get [content] or `null` if it has already been taken.
     */
    fun take(): T? = if (!taken) {
        taken = true
        content
    } else {
        null
    }

    /**
     * Returns the content even after take() and leaves it untaken.
     */
    val contentDoNotUseDirectly: T
        get() = content
}
