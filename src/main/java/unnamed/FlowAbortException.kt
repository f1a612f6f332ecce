/*
 * A cancellation exception that signals a flow collector needs no more elements; it keeps that
 * collector and records no stack trace.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector

public class FlowAbortException(owner: FlowCollector<*>) :
    CancellationException("Flow was aborted, no more elements needed") {

    @JvmField
    @Transient
    public val flowCollector: FlowCollector<*> = owner

    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
