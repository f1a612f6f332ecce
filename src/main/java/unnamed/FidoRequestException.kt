package unnamed

/** A credential request was refused for breaking the FIDO specification; the error kind names how. */
class FidoRequestException @JvmOverloads constructor(
    val domError: FidoRequest,
    errorMessage: CharSequence? = null
) : CreateCredentialException(TYPE_PREFIX + domError.type, errorMessage) {
    companion object {
        const val TYPE_PREFIX = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/"
    }
}
