package unnamed

import android.os.Bundle

/** A Google ID token credential read from a custom credential's data. */
class GoogleIdToken(val id: String, val idToken: String) {

    companion object {
        const val BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
        const val BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"

        /** Throws when the data lacks the token. */
        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdToken {
            val token = data.getString(BUNDLE_KEY_ID_TOKEN)
            if (token.isNullOrEmpty()) throw InvalidGoogleIdTokenException("no id token in the credential data")
            return GoogleIdToken(data.getString(BUNDLE_KEY_ID).orEmpty(), token)
        }
    }
}
