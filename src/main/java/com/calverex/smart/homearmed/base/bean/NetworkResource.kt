/*
 * Runs one network fetch per instance and publishes its progress as LiveData of Resource values.
 * Construction sets the result to loading and at once launches fetchNetwork in the instance's own
 * coroutine scope. For SUCCESS or ERROR status, onFetchSuccess or onFetchFailed runs before the
 * response is posted. A thrown exception goes to the exception handler instead. onDestroy cancels
 * the scope through CoroutineActiveChecker.
 */
package com.calverex.smart.homearmed.base.bean

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.CoroutineActiveChecker
import unnamed.CoroutineLauncher
import unnamed.EventLiveData

abstract class NetworkResource<ResultType> :
    CoroutineScope by CoroutineActiveChecker.createScope() {

    internal val result = EventLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        createCall()
    }

    private fun createCall() : Job {
        // If fetchNetwork throws, the handler calls onFetchFailed and posts an error carrying the
        // exception's message.
        return CoroutineLauncher.launch(this, CoroutineExceptionHandler { _, e ->
            onFetchFailed()
            result.postValue(Resource.error(null, e.message))
        }) {
            val response = fetchNetwork()
            if (response.status == Status.SUCCESS) onFetchSuccess()
            if (response.status == Status.ERROR) onFetchFailed()
            // The response is posted whatever its status, including statuses that have no hook.
            result.postValue(response)
        }
    }

    protected open fun onFetchFailed() {
    }

    protected open fun onFetchSuccess() {
    }

    abstract suspend fun fetchNetwork(): Resource<ResultType>

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    fun onDestroy() {
        CoroutineActiveChecker.cancel(this)
    }

    companion object {
        /**
         * Lets callers write NetworkResource { ... } with a suspend lambda instead of declaring a
         * subclass.
         */
        inline operator fun <ResultType> invoke(crossinline fetchNetwork: suspend () -> Resource<ResultType>) =
            object : NetworkResource<ResultType>() {
                override suspend fun fetchNetwork() = fetchNetwork()
            }
    }
}
