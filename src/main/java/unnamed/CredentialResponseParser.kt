package unnamed

import android.os.Bundle

/** Reads a created restore credential from the provider's answer. */
object CredentialResponseParser {
    const val TYPE_RESTORE_CREDENTIAL = "androidx.credentials.TYPE_RESTORE_CREDENTIAL"
    const val BUNDLE_KEY_RESPONSE_JSON = "androidx.credentials.BUNDLE_KEY_CREATE_RESTORE_CREDENTIAL_RESPONSE"

    /** The restore credential in the bundle; an answer without its response JSON is a failure. */
    @JvmStatic
    @Throws(RestoreCredentialException::class)
    fun fromBundle(bundle: Bundle): CredentialRequest {
        if (bundle.getString(BUNDLE_KEY_RESPONSE_JSON).isNullOrEmpty()) {
            throw RestoreCredentialException("The restore credential response holds no credential")
        }
        return object : CredentialRequest(TYPE_RESTORE_CREDENTIAL, bundle) {}
    }
}
