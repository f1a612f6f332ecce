/*
 * Failure result state whose text shows the exception's class and message.
 */
package unnamed

class FailureResult(private val exception: Exception?) : ResultState() {
    override fun toString(): String =
        "Failure(${exception?.javaClass ?: ""}: ${exception?.message})"
}
