package unnamed

/** A cloud answer: the value, or the error code and message. */
sealed class Result2<out T> {
    class Success<T>(val value: T) : Result2<T>()

    class Failure(val code: String?, val msg: String?) : Result2<Nothing>()

    fun handle(success: (T) -> Unit, error: (String?, String?) -> Unit) {
        when (this) {
            is Success -> success(value)
            is Failure -> error(code, msg)
        }
    }
}
