/*
 * Credential exception that carries a non-empty type; an empty type throws
 * IllegalArgumentException during construction.
 */
package unnamed

class TypedErrorMessage @JvmOverloads constructor(
    val type: String,
    errorMessage: CharSequence? = null
) :
    CredentialException(type, errorMessage) {
    init {
        require(type.length > 0) { "type must not be empty" }
    }
}
