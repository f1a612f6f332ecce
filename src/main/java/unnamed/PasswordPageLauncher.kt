package unnamed

import android.content.Context

/** Opens the page that changes the logged-in account's password (route modifyPassword). */
object PasswordPageLauncher {
    @JvmStatic
    fun open(context: Context?) {
        Router.open(Router.build(context, "modifyPassword"))
    }
}
