package unnamed

import android.os.Bundle

/**
 * The scene pages' entry: where the user last came to the scenes from ([open]'s source, e.g. 2 from
 * a device's detail page) and that entry's extras. No page or reader in the build uses them yet (the
 * scene pages that would are still left out).
 */
class SceneManager private constructor() {

    var source: Int = 0
        private set

    var extras: Bundle? = null
        private set

    fun open(source: Int, extras: Bundle?) {
        this.source = source
        this.extras = extras
    }

    companion object {
        private val INSTANCE = SceneManager()

        @JvmStatic
        fun instance(): SceneManager = INSTANCE
    }
}
