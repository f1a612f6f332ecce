package unnamed

/** A failed cloud call: the error code and message of its response. */
class BusinessException(val errorCode: String?, val errorMsg: String?) : Exception(errorMsg ?: errorCode)
