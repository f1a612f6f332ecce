package unnamed

import android.content.Context
import android.net.Uri
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean

/** The requests a page sends; cancel() drops those still running when the page closes. */
class ApiRequest : Business() {
    /** The third-party platforms (voice assistants) the user authorized, on thing.m.social.auth.list. */
    fun request(listener: Business.ResultListener<ArrayList<AuthPlatFormsBean>>) {
        asyncArrayList(ThingApiParams("thing.m.social.auth.list", "1.0"), AuthPlatFormsBean::class.java, listener)
    }

    fun cancel() {
        cancelAll()
    }

    /** A third-party control's widget link handled here (handleWidgetUrl): true when it was opened. */
    fun intercept(context: Context?, widgetUrl: String?): Boolean = handleWidgetUrl(context, widgetUrl)

    /** Opens a widget link (a link with a scheme); false when the link names none, so the caller opens its own page. */
    fun handleWidgetUrl(context: Context?, url: String?): Boolean {
        if (url.isNullOrEmpty() || Uri.parse(url).scheme.isNullOrEmpty()) return false
        Router.open(context, url)
        return true
    }
}
