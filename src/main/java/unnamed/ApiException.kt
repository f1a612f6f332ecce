package unnamed

/** A lighting SDK call that failed: the SDK's error code and message. */
class ApiException(val code: String?, message: String?) : Exception(message)

/** The name the value-added service repository gives the same failure. */
typealias ApiException3 = ApiException
