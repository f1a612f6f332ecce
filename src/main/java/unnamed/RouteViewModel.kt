package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel

/** Opens the service's mini app (by its ids) from a page, with how long the user looked first. */
class RouteViewModel : ViewModel() {

    fun openMiniApp(activity: Activity, miniAppIds: String?, duration: Long) {
        val extras = Bundle().apply {
            putString("appId", miniAppIds)
            putString("duration", duration.toString())
        }
        Router.open(activity, "miniApp", extras)
    }
}
