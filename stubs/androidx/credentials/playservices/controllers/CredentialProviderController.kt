// Stand-in for the Credential Manager library's Play services controller base (androidx.credentials
// play-services-auth, not served): a controller turns a Credential Manager request into a Play
// services request, runs it, and turns the answer back.
package androidx.credentials.playservices.controllers

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import java.util.concurrent.Executor

abstract class CredentialProviderController<T1 : Any, T2 : Any, R2 : Any, R1 : Any, E1 : Any>(
    private val context: Context
) {
    /** The Play services request for the Credential Manager request. */
    protected abstract fun convertRequestToPlayServices(request: T1): T2

    /** The Credential Manager response for the Play services answer. */
    protected abstract fun convertResponseToCredentialManager(response: R2): R1

    /** Runs the request; the result or error goes to the callback on the executor. */
    abstract fun invokePlayServices(
        request: T1,
        callback: CredentialManagerCallback<R1, E1>,
        executor: Executor,
        cancellationSignal: CancellationSignal?
    )

    companion object {
        /** Delivers a result or error unless the caller has cancelled in the meantime. */
        @JvmStatic
        fun cancelOrCallbackExceptionOrResult(cancellationSignal: CancellationSignal?, onResultOrException: () -> Unit) {
            if (cancellationSignal?.isCanceled == true) return
            onResultOrException()
        }
    }
}
