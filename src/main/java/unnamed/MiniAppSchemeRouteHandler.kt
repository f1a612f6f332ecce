package unnamed

import android.content.Context
import android.os.Bundle

/** A route in the app's scheme that a mini app asks for: the app's router opens its owner. */
class MiniAppSchemeRouteHandler {
    fun route(context: Context?, url: String?, bundle: Bundle?, flag: Int?) {
        Router.open(context, url, bundle, flag ?: -1)
    }
}
