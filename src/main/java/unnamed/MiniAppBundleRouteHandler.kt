package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle

/** A mini app launch given by its launch bundle (its miniAppId and extras): it is launched over the calling page. */
class MiniAppBundleRouteHandler {
    fun route(context: Context?, bundle: Bundle?) {
        LoadingLauncher.defaultInstance.launch(context as? Activity, Bundle(bundle ?: Bundle()))
    }
}
