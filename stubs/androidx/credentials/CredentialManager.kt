// Stand-in for the Credential Manager library's CredentialManager (androidx.credentials), the
// system's sign-in (Google accounts and the like), an outside service that can't be had here. This
// device has no credential provider and no signed-in account, so every request ends as a sign-in
// that isn't available: a NoCredentialException, after the request is checked. It never gives a
// credential.
package androidx.credentials

import android.content.Context
import unnamed.CredentialException

interface CredentialManager {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = NoProviderCredentialManager
    }
}

/** No provider is installed: a request names its option types and is refused. */
private object NoProviderCredentialManager : CredentialManager {
    override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val types = request.credentialOptions.joinToString { it.type }
        throw NoCredentialException("No credentials available for $types")
    }
}

/** No credential of the requested types is on this device. */
class NoCredentialException(errorMessage: CharSequence?) :
    CredentialException(TYPE_NO_CREDENTIAL, errorMessage) {
    companion object {
        const val TYPE_NO_CREDENTIAL = "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"
    }
}
