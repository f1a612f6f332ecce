package unnamed

/** A restore credential can't be created: end-to-end encrypted backup is not available on the device. */
class E2eeUnavailableException @JvmOverloads constructor(errorMessage: CharSequence? = null) :
    CreateCredentialException(TYPE, errorMessage) {
    companion object {
        const val TYPE = "androidx.credentials.TYPE_E2EE_UNAVAILABLE_EXCEPTION"
    }
}
