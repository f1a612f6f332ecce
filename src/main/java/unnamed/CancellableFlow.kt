package unnamed

import kotlinx.coroutines.flow.Flow

/** A flow that checks for cancellation of the collector's coroutine on each emission. */
internal interface CancellableFlow<out T> : Flow<T>
