package unnamed

import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.config.bean.ThemeBean

/**
 * The theme in force: the loaded theme config (its dark variant in dark mode), else the defaults.
 */
object ThemeConfigManager {
    @JvmStatic
    fun getThemeConfig(): ThemeBean = ThingTheme.currentTheme() ?: ThemeBean()
}
