package unnamed

import kotlin.coroutines.Continuation

/** Shared empty array of continuations. */
@JvmField
val emptyContinuations: Array<Continuation<Unit>> = arrayOf()
