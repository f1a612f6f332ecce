/*
 * Exception for an interrupted credential request, with a fixed type string and an optional
 * message.
 */
package unnamed

class InterruptedCredentialException @JvmOverloads constructor(
    errorMessage: CharSequence? = null
) : CredentialException("android.credentials.GetCredentialException.TYPE_INTERRUPTED", errorMessage) {

    companion object
}
