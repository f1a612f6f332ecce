package unnamed

import kotlinx.coroutines.CancellationException

/** Runs a request: its data, or its failure as ApiResult.ApiError (a failure that is no CloudApiException is wrapped in one). */
suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> =
    try {
        ApiResult(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: CloudApiException) {
        ApiResult.ApiError(e)
    } catch (e: Exception) {
        ApiResult.ApiError(CloudApiException(e))
    }
