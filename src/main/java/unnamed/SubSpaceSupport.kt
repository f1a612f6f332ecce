package unnamed

/** Whether homes have sub-spaces: the rooms of the home SDK, which every home has. */
object SubSpaceSupport {
    @JvmStatic
    fun isSupported(): Boolean = true
}
