package unnamed

/** The credential data holds no usable Google ID token. */
class InvalidGoogleIdTokenException(message: String?) : Exception(message)
