package unnamed

import android.content.Context
import android.os.Bundle

/** A page a mini app asks for by address: the app's router opens it (a web address as a web page). */
class MiniAppUrlRouteHandler {
    fun route(context: Context?, url: String?, bundle: Bundle?, flag: Int?) {
        Router.open(context, url, bundle, flag ?: -1)
    }
}
