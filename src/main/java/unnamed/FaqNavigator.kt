package unnamed

import android.os.Bundle

/**
 * The help pages' entry flag: which entrance opened them (1: a device's detail page) and its extras.
 * No page or reader in the build uses them yet (no help page is in the build).
 */
class FaqNavigator private constructor() {

    var flag: Int = 0
        private set

    var extras: Bundle? = null
        private set

    fun setFlag(flag: Int, extras: Bundle?) {
        this.flag = flag
        this.extras = extras
    }

    companion object {
        private val INSTANCE = FaqNavigator()

        @JvmStatic
        fun getInstance(): FaqNavigator = INSTANCE
    }
}
