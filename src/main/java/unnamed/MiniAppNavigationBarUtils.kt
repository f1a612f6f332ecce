package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppPageConfig
import com.zenlanex.smart.gzlminiapp.core.view.navigatorbar.GZLNavigationBar

/** A mini app page's title bar styled from its page config: its colours in the mini app's mode, and its title when asked. */
object MiniAppNavigationBarUtils {
    /** Whether the app shows its dark theme (the night bit of its configuration). */
    @JvmStatic
    fun isDarkMode(): Boolean =
        (MiniAppUtils.application.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun updateNavigationBar(miniApp: MiniApp?, config: MiniAppPageConfig, navigationBar: GZLNavigationBar?, updateTitle: Boolean?) {
        val bar = navigationBar ?: return
        val dark = miniApp?.isDarkMode()
        bar.setNavigationBarColorAnim(config.getNavigatorBarTextColor(dark), config.getNavigationBarBackgroundColor(dark), null, null, null)
        if (updateTitle == true) {
            bar.setNavigationBarTitle(config.getNavigationBarTitleText(miniApp), null)
        }
    }
}
