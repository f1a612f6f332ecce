package unnamed

/** Base of the app's own checked failures that carry only a message. */
open class BaseException(message: String) : Exception(message)
