package unnamed

/**
 * The handler of the mini app container's host calls that AppLifecycleManager gives MiniAppManager
 * at start. No line calls it, so it has no members.
 */
class DefaultAppHandler
