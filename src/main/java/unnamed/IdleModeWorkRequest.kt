/*
 * Builds a WorkManager work request through a builder. The builder sets OverwritingInputMerger
 * when it is created, and buildInternal refuses backoff criteria on device-idle work. create
 * builds a request with these defaults in one call.
 */
package unnamed

import androidx.work.ListenableWorker
import androidx.work.OverwritingInputMerger

class IdleModeWorkRequest : BaseWorkRequest {
    constructor(builder: IdleModeWorkRequestBuilder) : super(builder.getId(), builder.getWorkSpec(), builder.getTags())

    companion object {
        @JvmStatic
        fun create(workerClass: Class<out ListenableWorker>): IdleModeWorkRequest {
            return IdleModeWorkRequestBuilder(workerClass).build()
        }
    }
}

class IdleModeWorkRequestBuilder(workerClass: Class<out ListenableWorker>) : BaseWorkRequest.Builder<IdleModeWorkRequestBuilder, IdleModeWorkRequest>(workerClass) {
    init  {
        // With OverwritingInputMerger, a later input value replaces an earlier one with the same
        // key when inputs are merged.
        getWorkSpec()!!.inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    override fun getThis(): IdleModeWorkRequestBuilder {
        return this
    }

    override fun buildInternal(): IdleModeWorkRequest {
        // Having both a backoff criteria and a device-idle constraint throws
        // IllegalArgumentException. Either one alone builds normally.
        if (isBackoffCriteriaSet() && getWorkSpec()!!.constraints!!.requiresDeviceIdle()) {
            throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
        }
        return IdleModeWorkRequest(this)
    }
}
