package unnamed

import android.content.Context

/**
 * What the panel's floating AI agent keeps between panels: its position (y 0 = none saved) and
 * whether it was left expanded. Position saves at once; the expanded state on commit.
 */
class FloatingAgentStateStore private constructor() {
    private val prefs = ServiceLocator.getAppContext().getSharedPreferences("floating_agent_state", Context.MODE_PRIVATE)
    private var expanded = prefs.getBoolean(KEY_EXPANDED, false)

    fun position(): Pair<Float, Float> = Pair(prefs.getFloat(KEY_X, 0f), prefs.getFloat(KEY_Y, 0f))

    fun savePosition(x: Float, y: Float) {
        prefs.edit().putFloat(KEY_X, x).putFloat(KEY_Y, y).apply()
    }

    fun isExpanded(): Boolean = expanded

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /** Whether the agent shows its full icon (the expanded look) when it becomes visible again. */
    fun isCompact(): Boolean = expanded

    fun commit() {
        prefs.edit().putBoolean(KEY_EXPANDED, expanded).apply()
    }

    class Holder {
        private var instance: FloatingAgentStateStore? = null

        @Synchronized
        fun store(): FloatingAgentStateStore = instance ?: FloatingAgentStateStore().also { instance = it }
    }

    companion object {
        private const val KEY_X = "x"
        private const val KEY_Y = "y"
        private const val KEY_EXPANDED = "expanded"

        @JvmField
        val holder = Holder()
    }
}
