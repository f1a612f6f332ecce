package unnamed

import android.content.Context
import android.os.Bundle

/** Opens what a panel's guide links to: a web page in the app's web view, or a route of the app. */
class PanelRouter private constructor() {

    fun openUrl(context: Context, url: String) {
        Router.open(context, "thingweb", Bundle().apply { putString("Uri", url) })
    }

    fun openPage(context: Context, url: String) {
        Router.open(context, url)
    }

    companion object {
        @JvmStatic
        val instance: PanelRouter by lazy { PanelRouter() }
    }
}
