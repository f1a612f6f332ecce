package unnamed

/**
 * The failure a login API call ends with: the cloud's error code (e.g. "USER_PASSWD_WRONG") and
 * its message. Both may be null.
 */
open class LoginError @JvmOverloads constructor(errorCode: String? = null, msg: String? = null) :
    ErrorCodeException(errorCode, msg)
