package unnamed

import android.content.Context
import com.calverex.smart.advertisement.api.AdRoute
import com.calverex.smart.advertisement.listener.ADBannerResultListener

/** Hands the loaded banners to the banner views of their scene, and opens an ad's link. */
class AdvertisementClient private constructor() {

    private val listeners = ArrayList<ADBannerResultListener>()

    /** The listener gets its scene's banners now when some are loaded, and after each load. */
    fun addADBannerResultListener(listener: ADBannerResultListener?) {
        if (listener == null || listeners.contains(listener)) return
        listeners.add(listener)
        val banners = AdDataManager.getInstance().getBanners(listener.getScene())
        if (banners.isNotEmpty()) listener.onBannersLoaded(banners)
    }

    fun removeADBannerResultListener(listener: ADBannerResultListener?) {
        listeners.remove(listener)
    }

    /** After a load: each listener gets its scene's banners. */
    fun dispatchBanners() {
        ArrayList(listeners).forEach { it.onBannersLoaded(AdDataManager.getInstance().getBanners(it.getScene())) }
    }

    fun openUrl(context: Context?, url: String?) {
        AdRoute.open(context, url)
    }

    companion object {
        private val instance = AdvertisementClient()

        @JvmStatic
        fun getInstance(): AdvertisementClient = instance
    }
}
