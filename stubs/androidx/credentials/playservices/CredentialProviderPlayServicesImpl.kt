// Stand-in for the Credential Manager library's Play services provider (androidx.credentials
// play-services-auth, not served): only its cancellation check, which the restore-credential
// controller calls before it starts a request.
package androidx.credentials.playservices

import android.os.CancellationSignal

class CredentialProviderPlayServicesImpl {
    companion object {
        /** True when the caller has already cancelled: then no request is started. */
        @JvmStatic
        fun cancellationReviewer(cancellationSignal: CancellationSignal?): Boolean =
            cancellationSignal?.isCanceled == true
    }
}
