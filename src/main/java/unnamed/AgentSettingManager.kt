package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's panel AI agent setting. Available unless the user turned it off (kept across runs; an
 * enable is kept once saved); visible until the floating agent was hidden in this run.
 */
class AgentSettingManager private constructor() {
    private var prefs: SharedPreferences? = null
    private var enabled = true
    private var visible = true

    fun init(context: Context) {
        if (prefs == null) {
            prefs = context.applicationContext.getSharedPreferences("panel_ai_agent", Context.MODE_PRIVATE).also {
                enabled = it.getBoolean(KEY_ENABLED, true)
            }
        }
    }

    fun enableAgent() {
        enabled = true
    }

    fun saveAgentSelection() {
        prefs?.edit()?.putBoolean(KEY_ENABLED, enabled)?.apply()
    }

    fun isAvailable(): Boolean = enabled

    fun isVisible(): Boolean = visible

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    companion object {
        private const val KEY_ENABLED = "enabled"
        private val INSTANCE by lazy { AgentSettingManager() }

        @JvmStatic
        fun instance(): AgentSettingManager = INSTANCE
    }
}
