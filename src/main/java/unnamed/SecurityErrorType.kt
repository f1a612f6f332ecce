/*
 * Security error kind that passes its fixed type string to CredentialErrorBase.
 */
package unnamed

class SecurityErrorType : CredentialErrorBase("androidx.credentials.TYPE_SECURITY_ERROR") {
    public companion object
}
