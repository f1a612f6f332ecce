package unnamed

/**
 * The type is always TYPE_UNKNOWN; only the message varies, and it may be null.
 */
class CredentialUnknownException @JvmOverloads constructor(
    errorMessage: CharSequence?
) :
    CredentialException(TYPE_UNKNOWN, errorMessage) {

    companion object {
        /**
         * The type value for when the error is due to an unknown type.
         */
        const val TYPE_UNKNOWN = "android.credentials.GetCredentialException.TYPE_UNKNOWN"
    }
}
