package unnamed

/** The home the value-added service pages work on: the current home. */
object CurrentHomeHolder {
    @JvmStatic
    fun getHomeId(): Long = HomeContextUtils.getCurrentHomeId()
}
