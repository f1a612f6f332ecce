package unnamed

/** The add-device home's switches. */
object ConfigFlags {
    /** A guest must complete the account before adding devices ([AppInfo.isUserInfoRequired]). */
    @JvmStatic
    fun shouldCompleteUserInfo(): Boolean = AppInfo.instance.isUserInfoRequired()
}
