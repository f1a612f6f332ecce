package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

/**
 * Opens a web address in the app's web page (route "thingweb", the address as extra "Uri"), with its
 * title and whether the page signs the user in first ("Login"). An empty address opens nothing.
 */
object WebNavigator {

    @JvmStatic
    fun openUrl(context: Context?, url: String?, title: String?, login: Boolean) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        Router.open(context, "thingweb", Bundle().apply {
            putString("Uri", url)
            putString("Title", title)
            putBoolean("Login", login)
        })
    }
}
