package unnamed

import android.content.Context
import android.os.Bundle
import com.calverex.smart.personal.core.bean.SingleServiceBean

/** Where the personal centre's third-party service card leads: the more-services page, or a service's own address. */
object ServiceNavigator {
    /** No line tells what would hold a tap back: none is held. */
    fun shouldIntercept(): Boolean = false

    @Suppress("UNUSED_PARAMETER")
    fun intercept(context: Context) {
    }

    /** The third-party services page (route settingMoreService); the card's selected state is not read there. */
    @Suppress("UNUSED_PARAMETER")
    fun openServiceList(selected: Boolean?, context: Context) {
        Router.open(context, "settingMoreService", Bundle().apply { putInt("extra_service_type", ServiceType.THIRD_PARTY.type) })
    }

    /** No line tells of another entry than the third-party services page. */
    fun isDefaultEntry(): Boolean = false

    fun openDefault(context: Context) = openServiceList(null, context)

    /** The simple third-party service row opens the same page, whatever its active state. */
    fun openWithState(active: Boolean?, context: Context) = openServiceList(active, context)

    /** A service opens its address (an app route or a web page), as the more-services page opens a plain link. */
    fun openService(service: SingleServiceBean, context: Context) {
        Router.openUrl(context, service.url)
    }
}
