package unnamed

/** The advertisement banner's controller: asks for its ads and follows the pager. */
interface BannerController {
    fun requestData()
    fun reload()
    fun onStateChanged(state: Int)
    fun onPageSelected(position: Int)
}

/**
 * Makes the advertisement banner's controller. The build has no ad service for the home's
 * advertisement card (ads come from the ad stand-in, which has none), so each request answers
 * that there is no ad.
 */
object BannerControllerFactory {
    fun createController(isHome: Boolean, type: String, config: Any, callback: ControllerCallback): BannerController? =
        object : BannerController {
            override fun requestData() = callback.onData(emptyList(), false)
            override fun reload() = requestData()
            override fun onStateChanged(state: Int) = Unit
            override fun onPageSelected(position: Int) = Unit
        }
}
