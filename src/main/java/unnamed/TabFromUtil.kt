package unnamed

import android.view.View
import com.calverex.smart.advertisement.api.bean.ADBannerBean
import java.util.WeakHashMap

/**
 * The tab an ad banner belongs to, and the ad network banner that a banner list carries as one
 * more page (the bean with id [getAdBannerId] holds its view).
 */
object TabFromUtil {

    private const val AD_BANNER_ID = -1L

    private val adViews = WeakHashMap<ADBannerBean, View>()

    /** The tab a banner's page (scene) sits on; a page with no tab of its own is its own name. */
    @JvmStatic
    fun getTabFrom(showPage: String?): String = when (showPage) {
        "ty_user_center" -> "user_center"
        "devList" -> "home"
        "smartScene" -> "scene"
        else -> showPage.orEmpty()
    }

    @JvmStatic
    fun getAdBannerId(): Long = AD_BANNER_ID

    /** The ad network's placement for the banner, from the app's configuration (empty: none). */
    @JvmStatic
    fun getPlacementId(): String = FeatureSwitch.getString("topon_banner_placement_id", "").orEmpty()

    @JvmStatic
    fun setAdView(bean: ADBannerBean, view: View?) {
        if (view == null) adViews.remove(bean) else adViews[bean] = view
    }

    @JvmStatic
    fun getAdView(bean: ADBannerBean): View? = adViews[bean]
}
