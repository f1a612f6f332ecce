package unnamed

import android.app.Activity

/** The pages that follow the app's theme; nothing in the build changes the theme of registered pages yet. */
class ThemeController private constructor() {

    fun register(activity: Activity) {
    }

    companion object {
        private val instance = ThemeController()

        @JvmStatic
        fun getInstance(): ThemeController = instance
    }
}
