package unnamed

/** A failure with a machine-readable code beside its message. */
open class CodedException(val code: String, message: String) : RuntimeException(message)
