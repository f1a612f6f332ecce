package unnamed

/** The value-added service pages' environment: the home they work on (the current home). */
object AppEnv {
    @JvmStatic
    fun get(): Long = CurrentHomeHolder.getHomeId()
}
