package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** The pages that follow the app's theme: a registered page is kept (weakly) until it is gone. */
class ThemeController private constructor() {
    private val pages = mutableListOf<WeakReference<Activity>>()

    fun register(activity: Activity) {
        pages.removeAll { it.get() == null || it.get() === activity }
        pages.add(WeakReference(activity))
    }

    companion object {
        private val instance = ThemeController()

        @JvmStatic
        fun getInstance(): ThemeController = instance
    }
}
