package unnamed

/**
 * Exception with error message
 */
open class ErrorMessageException(message: String) : BaseException(message)
