package unnamed

/** A value-added service call's state for a page: loading, failed (code and message) or done with its data. */
class Resource2<T> private constructor(private val state: LoadState, val data: T?, val code: String?, val message: String?) {

    /** Calls the handler of the current state. */
    fun handle(onLoading: () -> Unit, onError: (String?, String?) -> Unit, onSuccess: (T?) -> Unit) {
        when (state) {
            LoadState.LOADING -> onLoading()
            LoadState.ERROR -> onError(code, message)
            LoadState.SUCCESS -> onSuccess(data)
        }
    }

    companion object {
        fun <T> loading(): Resource2<T> = Resource2(LoadState.LOADING, null, null, null)

        fun <T> success(data: T?): Resource2<T> = Resource2(LoadState.SUCCESS, data, null, null)

        fun <T> error(code: String?, message: String?): Resource2<T> = Resource2(LoadState.ERROR, null, code, message)
    }
}
