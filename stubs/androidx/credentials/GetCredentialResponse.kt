// Stand-in for the Credential Manager library's GetCredentialResponse (androidx.credentials): the
// credential a sign-in gave.
package androidx.credentials

class GetCredentialResponse(val credential: Credential)
