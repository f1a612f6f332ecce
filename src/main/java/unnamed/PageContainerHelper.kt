package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/**
 * What a host's container (the view a GZLExternalFragment is placed in) gets once the mini app's
 * page has loaded. No line tells of any change to the container, so nothing is done to it.
 */
object PageContainerHelper {
    @JvmStatic
    fun onPageLoadFinished(activity: Activity?, container: ViewGroup?, miniApp: MiniApp?) {
    }
}
