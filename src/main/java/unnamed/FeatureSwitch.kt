package unnamed

import android.content.Context

/**
 * The app's feature switches. A switch is a resource of the switch's name in the app's pack
 * config (bool, integer or string); a switch the app does not define takes the caller's default.
 */
object FeatureSwitch {

    private fun context(): Context? = ServiceLocator.getApplication()

    private fun resId(key: String, type: String): Int {
        val ctx = context() ?: return 0
        return ctx.resources.getIdentifier(key, type, ctx.packageName)
    }

    /**
     * The switch as text; a bool or integer resource gives its text form.
     */
    private fun raw(key: String): String? {
        val ctx = context() ?: return null
        var id = resId(key, "string")
        if (id != 0) return ctx.getString(id)
        id = resId(key, "bool")
        if (id != 0) return ctx.resources.getBoolean(id).toString()
        id = resId(key, "integer")
        if (id != 0) return ctx.resources.getInteger(id).toString()
        return null
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = raw(key) ?: return defaultValue
        return when (value.lowercase()) {
            "true", "1", "yes" -> true
            "false", "0", "no" -> false
            else -> defaultValue
        }
    }

    @JvmStatic
    fun isEnabled(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    @JvmStatic
    fun getSwitch(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    @JvmStatic
    fun staticValueBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    /** The switch's text, else the default (typed as the default is, so a non-null default gives a non-null result). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : String?> getString(key: String, defaultValue: T): T = (raw(key) ?: defaultValue) as T

    /** A null default: the switch's text or null (the form above types a null literal as Nothing?, whose cast to Void fails). */
    @JvmStatic
    fun getString(key: String, defaultValue: Nothing?): String? = raw(key)

    @JvmStatic
    fun getValue(key: String, defaultValue: String?): String? = getString(key, defaultValue)

    @JvmStatic
    fun getConfig(key: String, defaultValue: String?): String? = getString(key, defaultValue)

    @JvmStatic
    fun staticValueString(key: String, defaultValue: String): String = raw(key) ?: defaultValue

    /**
     * Whether a shared device or group shows who shared it.
     */
    @JvmStatic
    fun isEnabled(): Boolean = getBoolean("is_share_source_show", true)

    /**
     * Whether scenes list the rooms of their devices natively.
     */
    @JvmStatic
    fun isNativeEnabled(): Boolean = getBoolean("is_scene_native_support", true)

    @JvmStatic
    fun isLocationRecordEnabled(): Boolean = getBoolean("is_location_record_support", true)
}
