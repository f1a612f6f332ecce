package unnamed

/**
 * A launch check of the developer tools' chain (the function package, the IDE's kit versions, the
 * language files): a BackTracker step with a text the loading page can tell while it runs, and a
 * destroy that drops what the check holds. It goes on with BackTracker.next.
 */
abstract class BaseCheck : BackTracker() {
    open fun getCheckInfo(): String = ""

    open fun destroy() {
    }
}
