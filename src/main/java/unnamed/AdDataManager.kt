package unnamed

import com.calverex.smart.advertisement.api.bean.ADBannerBean
import com.calverex.smart.advertisement.api.bean.ADDialogBean
import com.calverex.smart.advertisement.api.bean.ADSplashBean

/** The ads loaded for the user: banners by scene, pop-ups by page key, and the splash ad. */
class AdDataManager private constructor() {

    private val banners = HashMap<String, List<ADBannerBean>>()
    private val dialogs = HashMap<String, ADDialogBean>()
    private var splashBean: ADSplashBean? = null

    /** Takes what a load gave, in place of what was held. */
    @Synchronized
    fun setData(data: AdvertisementData?) {
        banners.clear()
        dialogs.clear()
        data?.banners?.filterNotNull()?.groupBy { it.scene.orEmpty() }?.let { banners.putAll(it) }
        data?.dialogs?.filterNotNull()?.forEach { dialogs[it.scene.orEmpty()] = it }
        splashBean = data?.splash
        AdResourceManager.getInstance().fetch(splashBean?.sourceListBeanList?.firstOrNull()?.image)
    }

    @Synchronized
    fun getBanners(scene: String?): List<ADBannerBean> = banners[scene.orEmpty()] ?: emptyList()

    @Synchronized
    fun getDialogBean(key: String?): ADDialogBean? = dialogs[key.orEmpty()]

    @Synchronized
    fun getSplashBean(): ADSplashBean? = splashBean

    /** The kept file of the splash picture, once it is downloaded. */
    fun getSplashPath(): String? =
        AdResourceManager.getInstance().getCachedPath(getSplashBean()?.sourceListBeanList?.firstOrNull()?.image)

    fun hasSplashData(): Boolean = getSplashBean() != null && !getSplashPath().isNullOrEmpty()

    @Synchronized
    fun clear() {
        banners.clear()
        dialogs.clear()
        splashBean = null
    }

    /** What the marketing service answers: the user's banners, pop-ups and splash ad. */
    class AdvertisementData {
        var banners: List<ADBannerBean?>? = null
        var dialogs: List<ADDialogBean?>? = null
        var splash: ADSplashBean? = null
    }

    companion object {
        private val instance = AdDataManager()

        @JvmStatic
        fun getInstance(): AdDataManager = instance
    }
}
