package unnamed

/** The error kind of a request that does not follow the FIDO (WebAuthn) specification. */
class FidoRequest {
    val type: String = "androidx.credentials.TYPE_DATA_ERROR"
}
