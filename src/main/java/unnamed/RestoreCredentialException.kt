/*
 * Hands the restore-credential type string to CreateCredentialException, so callers can tell this
 * failure apart by its type.
 */
package unnamed

/** Creating a restore credential failed. */
class RestoreCredentialException @JvmOverloads constructor(errorMessage: CharSequence? = null) :
    CreateCredentialException(TYPE, errorMessage) {
    companion object {
        const val TYPE = "androidx.credentials.TYPE_CREATE_RESTORE_CREDENTIAL_EXCEPTION"
    }
}
