/*
 * A CreateCredentialException whose type is always TYPE_INTERRUPTED, with an optional message that
 * defaults to null.
 */
package unnamed

class CreateCredentialInterruptedException @JvmOverloads constructor(
    errorMessage: CharSequence? = null
) : CreateCredentialException(
    TYPE_INTERRUPTED,
    errorMessage
) {
    companion object {
        const val TYPE_INTERRUPTED: String =
            "android.credentials.CreateCredentialException.TYPE_INTERRUPTED"
    }
}
