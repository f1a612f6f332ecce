package unnamed

import androidx.annotation.RestrictTo

/**
 * Credential exception that carries an additional, non-empty `type` field.
 */
public open class TypedCredentialException @JvmOverloads constructor(
    /**
     * A type providing additional information about the exception.
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public open val type: String,
    errorMessage: CharSequence? = null
) : CreateCredentialException(type, errorMessage) {

    init {
        // An empty type throws IllegalArgumentException, so every instance carries a non-empty
        // type.
        require(type.isNotEmpty()) { "type must not be empty" }
    }

    public companion object
}
