/*
 * Creates a restore credential through the Play Services Block Store client on behalf of a
 * Credential Manager request. invokePlayServices converts the request's data into a
 * CreateRestoreCredentialRequest and starts the client task. A success converts the response
 * bundle into a CredentialRequest through CredentialResponseParser. A failure maps the Play
 * Services status code to a specific exception type. Results and errors go through
 * cancelOrCallbackExceptionOrResult with the cancellation signal before running on the caller's
 * executor.
 */
package unnamed

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.CredentialProviderController
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.RestoreCredential
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * Controller for creating a restore credential.
 */
public class CreateRestoreCredentialController(
    private val context: Context
) :
    CredentialProviderController<
        RestoreCredentialRequest,
        CreateRestoreCredentialRequest,
        CreateRestoreCredentialResponse,
        CredentialRequest,
        CreateCredentialException>(context) {

    /**
     * Parsing the response bundle can throw; the success listener catches that and reports it as
     * an error, so a bad bundle never reaches onResult.
     */
    @Throws(RestoreCredentialException::class)
    override fun convertResponseToCredentialManager(
        response: CreateRestoreCredentialResponse
    ): CredentialRequest {
        return CredentialResponseParser.fromBundle(response.responseBundle)
    }

    override fun convertRequestToPlayServices(request: RestoreCredentialRequest):
        CreateRestoreCredentialRequest {
        return CreateRestoreCredentialRequest(request.requestData)
    }

    override fun invokePlayServices(
        request: RestoreCredentialRequest,
        callback: CredentialManagerCallback<CredentialRequest, CreateCredentialException>,
        executor: Executor,
        signal: CancellationSignal?
    ) {
        // If the signal is already cancelled, no task is started and the callback is never
        // invoked.
        if (CredentialProviderPlayServicesImpl.cancellationReviewer(signal)) {
            return
        }
        val nativeRequest = convertRequestToPlayServices(request)
        val task: Task<CreateRestoreCredentialResponse> =
            RestoreCredential.getRestoreCredentialClient(context)
                .createRestoreCredential(nativeRequest)
        task
            .addOnSuccessListener { nativeResponse ->
                try {
                    val convertedResponse = convertResponseToCredentialManager(nativeResponse)
                    // Each result goes through cancelOrCallbackExceptionOrResult with the signal and then runs on the caller's
                    // executor, not on the task's listener thread.
                    CredentialProviderController.cancelOrCallbackExceptionOrResult(signal) {
                        executor.execute { callback.onResult(convertedResponse) }
                    }
                } catch (e: Exception) {
                    // Any exception from conversion becomes a RestoreCredentialException that
                    // keeps only the original message.
                    CredentialProviderController.cancelOrCallbackExceptionOrResult(signal) {
                        executor.execute {
                            callback.onError(RestoreCredentialException(e.message))
                        }
                    }
                }
            }
            .addOnFailureListener { e ->
                var error: CreateCredentialException = RestoreCredentialException(
                    "Create restore credential failed for unknown reason, " +
                        "failure: ${e.message}"
                )
                // Failures that are not ApiException keep the generic "unknown reason" error; only
                // ApiException status codes are mapped.
                if (e is ApiException) {
                    // 40201 and unknown codes yield RestoreCredentialException, 40202 yields
                    // FidoRequestException with an empty FidoRequest, and 40203 yields
                    // E2eeUnavailableException; only the fallback message includes the status
                    // code.
                    error = when (e.statusCode) {
                        40201 ->
                            RestoreCredentialException(
                                "The restore credential internal service had a failure, " +
                                    "failure: ${e.message}"
                            )
                        40202 ->
                            FidoRequestException(
                                FidoRequest(),
                                "The request did not match the fido spec, " +
                                    "failure: ${e.message}"
                            )
                        40203 ->
                            E2eeUnavailableException(
                                "E2ee is not available on the device. Check whether the " +
                                    "backup and screen lock are enabled."
                            )
                        else -> RestoreCredentialException(
                            "The restore credential service failed " +
                                "with unsupported status code, failure: ${e.message}, " +
                                "status code: ${e.statusCode}"
                        )
                    }
                }
                // Errors take the same cancellation and executor path as successful results.
                CredentialProviderController.cancelOrCallbackExceptionOrResult(signal) {
                    executor.execute { callback.onError(error) }
                }
            }
    }
}
