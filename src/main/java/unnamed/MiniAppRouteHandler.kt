package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * Route miniApp: the mini app the route names is launched over the calling page. Its address
 * ("url", godzilla://<mini app id>[/<page path>][?<query>]) gives the mini app's id, the page path it
 * opens on (its extra id) and its query's parameters; a route by unique code passes "uniqueCode"
 * on. The route's other extras go to the launch as they are.
 */
class MiniAppRouteHandler {
    fun route(context: Context?, url: String?, bundle: Bundle?, flag: Int?) {
        val launchBundle = Bundle(bundle ?: Bundle())
        launchBundle.putString("routeName", url)
        val appUrl = launchBundle.getString("url")
        if (!appUrl.isNullOrEmpty()) {
            val uri = Uri.parse(appUrl)
            if ("godzilla" == uri.scheme) {
                launchBundle.putString("miniAppId", uri.host)
                uri.path?.trim('/')?.takeIf { it.isNotEmpty() }?.let { launchBundle.putString("extraId", it) }
                for (key in uri.queryParameterNames) {
                    launchBundle.putString(key, uri.getQueryParameter(key))
                }
            }
        }
        LoadingLauncher.defaultInstance.launch(context as? Activity, launchBundle)
    }
}
