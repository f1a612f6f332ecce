/*
 * Reads boolean switches from the config center's "crossPlatform:TTTRule" section and falls back
 * to a default when a value is missing or reading throws.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable

class TttRuleConfig: Loggable by LogTagHolder("TTTRule") {
    private fun getBooleanConfig(key: String, def: Boolean): Boolean {
        return try {
            val tttRuleConfig = ConfigCenter.instance.getString("crossPlatform:TTTRule", key)
            // A missing value gives def. Any present text other than "true" (any case) gives
            // false, not def.
            tttRuleConfig?.toBoolean() ?: def
        } catch (e: Exception) {
            // The failure is logged only when error level is loggable, and def is returned either
            // way.
            if (isLoggable(LogLevel.E)) {
                logException(e, "Parse config failed: key=$key")
            }
            def
        }
    }

    fun isOpenFileSecurity(): Boolean {
        return getBooleanConfig("openFileSecurity", false)
    }

    companion object
}
