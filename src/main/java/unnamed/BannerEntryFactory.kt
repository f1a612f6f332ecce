package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.Clickable
import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/** An intelligence card as a banner page: its name and picture; a tap opens its link. */
data class IntelligenceBannerData(val name: String?, val picture: String?, val link: String?) : IBannerData, Clickable {
    override var clickEvent2: View.OnClickListener? =
        if (link.isNullOrEmpty()) null else View.OnClickListener { Router.open(it.context, link) }
        private set

    override fun updateClickEvent(event: View.OnClickListener) {
        clickEvent2 = event
    }
}

/**
 * Makes the model of a banner page for a plug-in card id. No file names a model of its own for
 * any plug-in id, so every page gets the plain one: the card's name, picture and link.
 */
object BannerEntryFactory {
    fun create(
        displayHelper: Boolean,
        pluginId: String,
        host: LifecycleOwner,
        dataArrivedCallback: BannerModelCallback,
    ): BannerModel? = object : BannerModel {
        override fun toBannerData(bean: IntelligenceBean): IBannerData =
            IntelligenceBannerData(bean.name, bean.picture, bean.link)
    }
}
