package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import com.calverex.security.arm.plugin.api.IArmView

/**
 * The home nav card's arm session (NavViewModel): the page's lifecycle observer that the arm view binds itself to.
 * What drives the view's arming, disarming and countdown callbacks no line tells, so the session only keeps the view.
 */
class ArmSession : DefaultLifecycleObserver {
    private var view: IArmView? = null

    fun bindView(view: IArmView) {
        this.view = view
    }
}
