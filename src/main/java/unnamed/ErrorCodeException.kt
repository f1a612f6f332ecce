/*
 * Exception that carries an optional error code string alongside its message.
 */
package unnamed

open class ErrorCodeException(errorCode: String?, msg: String?) :
    Exception(msg) {
    val errorCode: String?

    init {
        this.errorCode = errorCode
    }
}
