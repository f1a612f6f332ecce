/*
 * Either a successful value or the exception that stopped it.
 */
package unnamed

sealed class AsyncResult<out T> {
    data class Success<T>(val data: T) : AsyncResult<T>()
    data class Error(val exception: Exception) : AsyncResult<Nothing>()
}
