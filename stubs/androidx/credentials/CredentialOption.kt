// Stand-in for the Credential Manager library's CredentialOption (androidx.credentials): one kind of
// credential a sign-in request asks for, named by its type, with the request's data.
package androidx.credentials

import android.os.Bundle

abstract class CredentialOption(val type: String, val requestData: Bundle)
