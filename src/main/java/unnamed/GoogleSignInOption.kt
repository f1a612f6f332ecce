/*
 * Wraps the server client id in a credential option of the ID-token type, putting it in the
 * request bundle under a fixed key. Instances are made only through the Builder.
 */
package unnamed

import android.os.Bundle
import androidx.credentials.CredentialOption

/** The "Sign in with Google" credential option for the app's server client id. */
class GoogleSignInOption private constructor(val serverClientId: String) :
    CredentialOption(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle().apply { putString(BUNDLE_KEY_SERVER_CLIENT_ID, serverClientId) }) {

    class Builder(private val serverClientId: String?) {
        fun build(): GoogleSignInOption {
            // A null or empty id throws IllegalArgumentException here. After this check the id is
            // known to be non-null, so it can be passed to the private constructor.
            require(!serverClientId.isNullOrEmpty()) { "serverClientId should not be empty" }
            return GoogleSignInOption(serverClientId)
        }
    }

    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        const val BUNDLE_KEY_SERVER_CLIENT_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID"
    }
}
