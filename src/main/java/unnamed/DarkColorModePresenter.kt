package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.personal.setting.dark.model.IDarkColorModeModel
import com.calverex.smart.personal.setting.dark.model.IDarkColorModeView
import com.calverex.smart.theme.ThingTheme
import com.calverex.stencil.bean.MenuBean
import com.example.smarthome.R

/**
 * The dark mode page's presenter. Modes: 1 dark, 2 light, 3 follow the system (ThingTheme.getAppUiMode's
 * values), 0 while "follow the system" was just switched off (the system's current look is taken on confirm).
 * A choice is pending until the page's confirm, which saves it and applies it to the app.
 */
class DarkColorModePresenter(context: Context, private val view: IDarkColorModeView) :
    BasePresenter(context), IDarkColorModeModel {

    private var darkMode: Int = 0

    init {
        loadColorMode()
    }

    fun getDarkMode(): Int = darkMode

    fun setDarkMode(mode: Int) {
        darkMode = mode
    }

    /** The rows: the "follow the system" switch, then (unless it is on) the light and dark choices. */
    fun loadMenus() {
        val menus = ArrayList<MenuBean>()
        menus.add(MenuBean().apply {
            tag = "dark_mode_switch"
            title = mContext.getString(R.string.personal_dark_mode_follow_system)
            setSubTitleContentDesc(mContext.getString(R.string.personal_dark_mode_follow_system_tip))
            switchMode = if (darkMode == 3) 3 else 0
        })
        if (darkMode != 3) {
            menus.add(MenuBean().apply {
                tag = "empty"
                setTitleSize(8f)
            })
            menus.add(MenuBean().apply {
                tag = "dark_mode"
                title = mContext.getString(R.string.personal_dark_mode_light)
                switchMode = 2
            })
            menus.add(MenuBean().apply {
                tag = "dark_mode"
                title = mContext.getString(R.string.personal_dark_mode_dark)
                switchMode = 1
            })
        }
        view.showMenus(menus)
    }

    /** Saves and applies the chosen mode, then closes the page. */
    fun onConfirm() {
        if (darkMode == 0) {
            darkMode = if (getDarkModeStatus() == 1) 1 else 2
        }
        saveColorMode()
        toggleDarkMode()
        (mContext as? Activity)?.finish()
    }

    /** 1 when the system shows the dark look, else 2. */
    override fun getDarkModeStatus(): Int {
        val night = mContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) 1 else 2
    }

    override fun getColorMode(): Int = PreferencesUtil.getInt(KEY_COLOR_MODE, ThingTheme.getAppUiMode())

    override fun saveColorMode() {
        PreferencesUtil.set(KEY_COLOR_MODE, darkMode)
    }

    override fun toggleDarkMode() {
        AppCompatDelegate.setDefaultNightMode(
            when (darkMode) {
                1 -> AppCompatDelegate.MODE_NIGHT_YES
                2 -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    override fun loadColorMode() {
        darkMode = getColorMode()
    }

    companion object {
        private const val KEY_COLOR_MODE = "personal_dark_color_mode"
    }
}
