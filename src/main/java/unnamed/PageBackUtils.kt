package unnamed

/**
 * The back state of a mini app's pages, reset when a hosted mini app opens afresh. The pages' back
 * navigation is the base fragment's own (navigateBack) and keeps nothing here, so there is nothing
 * to clear.
 */
object PageBackUtils {
    @JvmStatic
    fun reset() {
    }
}
