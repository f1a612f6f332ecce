package unnamed

/**
 * A value-added service call's result: its state (the first commit's LoadState: LOADING, SUCCESS,
 * ERROR), the data, and an error's message and code.
 */
class Resource<T>(val status: LoadState, val data: T?, val message: String?, val code: String?) {

    /** The data once it came in, or the error's code and message; nothing while loading. */
    fun handle(onError: (String?, String?) -> Unit = { _, _ -> }, onSuccess: (T?) -> Unit) {
        when (status) {
            LoadState.SUCCESS -> onSuccess(data)
            LoadState.ERROR -> onError(code, message)
            LoadState.LOADING -> {}
        }
    }

    /** The handler of the current state: failed (code and message), loading, or the content. */
    fun handle(onFailed: (String?, String?) -> Unit, onLoading: () -> Unit, onContent: (T?) -> Unit) {
        when (status) {
            LoadState.SUCCESS -> onContent(data)
            LoadState.ERROR -> onFailed(code, message)
            LoadState.LOADING -> onLoading()
        }
    }

    companion object {
        fun <T> loading(): Resource<T> = Resource(LoadState.LOADING, null, null, null)

        fun <T> success(data: T?): Resource<T> = Resource(LoadState.SUCCESS, data, null, null)

        fun <T> error(code: String?, message: String?): Resource<T> = Resource(LoadState.ERROR, null, message, code)
    }
}
