package unnamed

import android.content.Context
import android.os.Bundle

/** Opens the page that changes the logged-in account's password (route modifyPassword, view type 9: a reset code). */
object PasswordPageLauncher {
    @JvmStatic
    fun open(context: Context?) {
        Router.open(Router.build(context, "modifyPassword", Bundle().apply { putInt("viewType", 9) }))
    }
}
