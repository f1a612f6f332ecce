package unnamed

/** A value-added service call's state for a page: loading, failed (code and message) or done with its data. */
class Resource2<T>(val status: LoadState, val data: T?, val code: String?, val message: String?) {

    /**
     * Calls the handler of the current state. Pages pass the handlers in two orders: error first (the
     * hosting and service account pages; loading may be left out) or loading first (the emergency
     * contact pages).
     */
    fun handle(onError: (String?, String?) -> Unit, onLoading: () -> Unit = {}, onSuccess: (T?) -> Unit) {
        when (status) {
            LoadState.LOADING -> onLoading()
            LoadState.ERROR -> onError(code, message)
            LoadState.SUCCESS -> onSuccess(data)
        }
    }

    fun handle(loading: () -> Unit, error: (String?, String?) -> Unit, success: (T?) -> Unit) = handle(error, loading, success)

    /** The data, once the call is done; loading and a failure call nothing. */
    fun handleResult(onSuccess: (T?) -> Unit) {
        if (status == LoadState.SUCCESS) onSuccess(data)
    }

    companion object ApiResultFactory {
        fun <T> loading(): Resource2<T> = Resource2(LoadState.LOADING, null, null, null)

        fun <T> success(data: T?): Resource2<T> = Resource2(LoadState.SUCCESS, data, null, null)

        fun <T> error(code: String?, message: String?): Resource2<T> = Resource2(LoadState.ERROR, null, code, message)
    }
}
