// Stand-in for the Credential Manager library's CredentialManagerCallback (androidx.credentials, not
// served): where a credential request's result or error is delivered.
package androidx.credentials

interface CredentialManagerCallback<R : Any?, E : Any> {
    fun onResult(result: R)

    fun onError(e: E) {}
}
