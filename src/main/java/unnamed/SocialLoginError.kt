package unnamed

/** Why a social login failed: the cloud's error code and message. */
class SocialLoginError(val errorCode: String?, val errorMsg: String?) : Exception(errorMsg)
