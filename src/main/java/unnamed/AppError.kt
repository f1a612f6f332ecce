package unnamed

/**
 * Why a use case or repository call failed; each kind carries the exception behind it.
 */
abstract class AppError(val exception: Exception) {
    /** A failure of no known kind. */
    class Unknown(exception: Exception) : AppError(exception)

    /** A failure whose exception carries the message to show. */
    open class BaseProvider(exception: Exception) : AppError(exception) {
        fun errorMessage(): String? = exception.message
    }
}

/** The call has no implementation here (the cloud does not hold its API). */
class NotImplFailure(exception: Exception) : AppError(exception)

/** The call was cancelled before it answered (its page closed). */
class UseCaseCancelledFailure(exception: Exception) : AppError(exception)

/** The call answered with an error. */
class ExceptionFailure(exception: Exception) : AppError(exception)
