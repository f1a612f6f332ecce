/*
 * Builds a public-key credential request whose data bundle holds the registration response JSON
 * under a fixed key. The public constructor makes that bundle with createBundle and then delegates
 * to the private one.
 */
package unnamed

import android.os.Bundle

class CreatePublicKeyCredentialRequest private constructor(
    private val responseJson: String,
    data: Bundle
) : CredentialRequest("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data) {

    constructor(registrationResponseJson: String) :
            this(registrationResponseJson, createBundle(registrationResponseJson))

    companion object {
        @JvmStatic
        fun createBundle(registrationResponseJson: String): Bundle {
            val bundle = Bundle()
            bundle.putString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON", registrationResponseJson)
            return bundle
        }
    }

    init {
        // Runs after the bundle is built and handed to the superclass, so the input must pass
        // JsonValidator.isValid or construction throws.
        require(JsonValidator.isValid(responseJson)) {
            "registrationResponseJson must not be empty, and must be a valid JSON"
        }
    }
}
