package unnamed

/**
 * A screen state: the phase it started in, whether it is loading and the last error. Each
 * change is written onto a fresh state; copyTo hands these fields on to the next one.
 */
abstract class ListState(private var state: ResultState) {
    private var loading = false
    private var error: Exception? = null

    fun state(): ResultState = state

    fun writeLoading(loading: Boolean) {
        this.loading = loading
    }

    fun writeError(error: Exception?) {
        this.error = error
    }

    fun clearError() {
        error = null
    }

    open fun copyTo(target: ListState) {
        target.state = state
        target.loading = loading
        target.error = error
    }

    /** Hands this state's fields on to [target]. */
    fun attach(target: ListState) {
        copyTo(target)
    }
}
