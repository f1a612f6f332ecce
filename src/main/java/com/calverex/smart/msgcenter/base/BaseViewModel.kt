/*
 * Runs suspend blocks on the main dispatcher and turns thrown failures into values on an
 * observable error stream, alongside a message stream that is offered both read-only and writable.
 * launchSafely goes through launchInScope into tryCatch, which is the only place errors receives
 * values. handleResult picks a block from a result's success flag.
 */
package com.calverex.smart.msgcenter.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.msgcenter.bean.ResultBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import unnamed.CoroutineActiveChecker
import unnamed.CoroutineDispatchers
import unnamed.CoroutineLauncher
import unnamed.PostableLiveData

open class BaseViewModel : ViewModel(), LifecycleObserver {
    private val errors = PostableLiveData<Throwable>()
    private val messages = PostableLiveData<String>()
    /**
     * Runs successBlock when response.success is true and errorBlock otherwise; an exception from
     * either block is not caught here.
     */
    suspend fun handleResult(response: ResultBean, successBlock: suspend CoroutineScope.() -> Unit, errorBlock: suspend CoroutineScope.() -> Unit) = CoroutineActiveChecker.call {
        if (response.success) {
            successBlock()
        } else {
            errorBlock()
        }
    }


    fun getMessages(): LiveData<String>{
        return messages
    }
    /**
     * Returns the same instance as getMessages, typed so callers can post to it.
     */
    fun getMutableMessages(): PostableLiveData<String>{
        return messages
    }

    fun getErrors(): PostableLiveData<Throwable> {
        return errors
    }

    fun launchSafely(tryBlock: suspend CoroutineScope.() -> Unit){
        launchInScope {
             // Passing true means a cancellation is posted to errors instead of being rethrown.
             tryCatch(tryBlock, {}, {}, true)
        }
    }

    private fun launchInScope(block: suspend CoroutineScope.() -> Unit){
        CoroutineLauncher.launch(CoroutineDispatchers.main) { block() }
    }

    // Failures are posted to errors; cancellation is rethrown unless it is handled manually.
    private suspend fun tryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptionManually: Boolean) = CoroutineActiveChecker.call {
        try {
            tryBlock()
        } catch (e: Throwable) {
            if (e is CancellationException && !handleCancellationExceptionManually) {
                throw e
            } else {
                // The error is posted before catchBlock runs, so observers receive it even if
                // catchBlock throws.
                errors.postValue(e)
                catchBlock(e)
            }
        } finally {
            finallyBlock()
        }
    }
}
