package unnamed

import android.view.View
import com.calverex.smart.common.ktx.serviceOf

/**
 * The home skin (theme) service: it paints a page's views with the host's skin. The host app hands
 * it in; the tree has no implementation, so the scene home keeps its own colours.
 */
abstract class AbsHomeThemeService : BaseService() {
    /** Paints the view with the skin's look for key. */
    abstract fun applyTheme(view: View?, key: String)

    /** Paints the view with the given theme for key. */
    abstract fun applyTheme(view: View?, key: String, theme: SceneDefaultTheme)

    /** Colours the system bars of page key with the skin's bar colour. */
    abstract fun initSystemBarColor(key: String, color: SceneSkinBarColor)

    /** Colours the system bars of page key. */
    abstract fun initSystemBarColor(key: String, color: Int)
}

/** The scene home's default look (when the skin switch is off). */
class SceneDefaultTheme

/** The skin's system bar colour of the scene home. */
class SceneSkinBarColor

object HomeThemeHelper {
    @JvmStatic
    fun themeService(): AbsHomeThemeService? = serviceOf<AbsHomeThemeService>()
}
