package unnamed

import android.os.Bundle

/**
 * Data set for a password credential request.
 */
class PasswordCredentialData private constructor(
    data: Bundle
) : CredentialRequest(
    "android.credentials.TYPE_PASSWORD_CREDENTIAL", data
) {

    /**
     * Always starts from an empty Bundle. The private constructor keeps callers from passing their
     * own data.
     */
    constructor() : this(Bundle())

    companion object
}
