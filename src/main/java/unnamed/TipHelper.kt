package unnamed

import android.content.Context

/** The guide video page's tip: shown the first time the page plays, then no more. */
class TipHelper(context: Context) {
    private val preferences = context.getSharedPreferences("activator_config_video", Context.MODE_PRIVATE)

    /** True once: the first call marks the tip shown. */
    fun shouldShowTip(): Boolean {
        if (preferences.getBoolean(KEY_SHOWN, false)) return false
        preferences.edit().putBoolean(KEY_SHOWN, true).apply()
        return true
    }

    private companion object {
        const val KEY_SHOWN = "config_video_tip_shown"
    }
}
