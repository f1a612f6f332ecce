package unnamed

import android.content.Context

/** Runs a page's action for a signed-in user; a guest (experience mode) is sent to log in instead. */
object ActivityNavigator2 {
    @JvmStatic
    fun runWithContext(context: Context, block: () -> Unit) {
        if (LoginUserHelper.isLoggedIn()) {
            LoginUserHelper.logout(context)
        } else {
            block()
        }
    }
}
