package unnamed

/** A failure while creating a credential: its type string and message. */
abstract class CreateCredentialException @JvmOverloads constructor(
    val errorType: String,
    val errorMessage: CharSequence? = null
) : Exception(errorMessage?.toString())
