package unnamed

/** A failure while getting a credential: its type string and message. */
abstract class CredentialException @JvmOverloads constructor(
    val errorType: String,
    val errorMessage: CharSequence? = null
) : Exception(errorMessage?.toString())
