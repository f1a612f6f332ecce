/*
 * Extension checks that report whether a StateSet of androidx.work.b.a values contains the value
 * returned by a() or by b(), each going through a private helper.
 */
package unnamed

private val TAG = LogTags.tagWithPrefix("ConstraintTrkngWrkr")

internal fun StateSet<androidx.work.b.a>.hasConnectedState(): Boolean {
    return checkConnected(this)
}

internal fun StateSet<androidx.work.b.a>.hasDisconnectedState(): Boolean {
    return checkDisconnected(this)
}

private fun checkConnected(state: StateSet<androidx.work.b.a>): Boolean {
    return state.contains(androidx.work.b.a.a())
}

private fun checkDisconnected(state: StateSet<androidx.work.b.a>): Boolean {
    return state.contains(androidx.work.b.a.b())
}
