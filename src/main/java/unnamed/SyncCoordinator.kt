package unnamed

/**
 * The sync the mini app container runs with its cold start (AppLifecycleManager). No line tells what
 * it syncs, so refresh does nothing.
 */
object SyncCoordinator {
    @JvmStatic
    fun refresh() {
    }
}
