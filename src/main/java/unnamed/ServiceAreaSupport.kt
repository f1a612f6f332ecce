package unnamed

/** Service areas apply to a signed-in user whose account belongs to a region. */
object ServiceAreaSupport {
    fun isSupported(): Boolean = CurrentUserProvider.getUserInstance()?.user?.domain?.regionCode != null
}
