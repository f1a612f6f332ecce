// Stand-in for the Credential Manager library's GetCredentialRequest (androidx.credentials): the
// credential options a sign-in asks for.
package androidx.credentials

class GetCredentialRequest private constructor(val credentialOptions: List<CredentialOption>) {

    class Builder {
        private val options = ArrayList<CredentialOption>()

        fun addCredentialOption(option: CredentialOption): Builder = apply { options.add(option) }

        fun build(): GetCredentialRequest {
            require(options.isNotEmpty()) { "credentialOptions should not be empty" }
            return GetCredentialRequest(options.toList())
        }
    }
}
