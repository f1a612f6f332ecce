package unnamed

import android.content.Context

/** The scene navigation bar's styles, by number ([no]). */
enum class SceneNavStyle(val no: Int) {
    STYLE_DEFAULT(0),
    STYLE_6(6)
}

/**
 * A business component's style number, as the app's theme configuration gives it. The tree has no
 * such configuration, so every component keeps its default style (0).
 */
object ComponentStyleResolver {
    @JvmStatic
    fun getStyle(context: Context, component: String): Int = SceneNavStyle.STYLE_DEFAULT.no
}
