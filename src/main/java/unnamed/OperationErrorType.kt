/*
 * Credential error type that carries the fixed type string for operation errors.
 */
package unnamed

class OperationErrorType: CredentialErrorBase("androidx.credentials.TYPE_OPERATION_ERROR") {
    companion object
}
