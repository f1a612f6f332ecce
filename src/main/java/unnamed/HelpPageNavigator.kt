package unnamed

import android.content.Context

/** Opens the help center (route helpCenter) for one device: its id and name. */
object HelpPageNavigator {

    @JvmStatic
    fun openHelpPage(context: Context, devId: String?, name: String?) {
        Router.open(Router.page(context, "helpCenter").param("devId", devId).param("title", name))
    }
}
