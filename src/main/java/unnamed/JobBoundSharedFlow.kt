/*
 * Delegates the SharedFlow members to the wrapped flow and also implements CancellableFlow and
 * FusibleFlow. Operators such as buffer or flowOn therefore reach fuse(), which hands the
 * requested context, capacity and overflow policy to fuseChannelFlow.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.CoroutineContext

/**
 * 加了 job 作用域依赖的 SharedFlow
 */
internal class JobBoundSharedFlow<T>(
    flow: SharedFlow<T>,
    private val job: Job?
) : SharedFlow<T> by flow, CancellableFlow<T>, FusibleFlow<T> {
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> = fuseChannelFlow(context, capacity, onBufferOverflow)
}
