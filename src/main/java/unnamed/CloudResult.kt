package unnamed

/** A cloud answer: the value, or the error code and message. */
sealed class CloudResult<out T> {
    class Success<T>(val value: T) : CloudResult<T>()

    class Failure(val code: String?, val msg: String?) : CloudResult<Nothing>()

    fun handle(success: (T) -> Unit, error: (String?, String?) -> Unit) {
        when (this) {
            is Success -> success(value)
            is Failure -> error(code, msg)
        }
    }
}
