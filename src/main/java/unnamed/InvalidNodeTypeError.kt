/*
 * Credential error whose type is fixed to the invalid-node-type string.
 */
package unnamed

public class InvalidNodeTypeError : CredentialErrorBase(
    "androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR",
) {

    public companion object
}
