/*
 * Reads and writes string and boolean settings in one private preferences file; writes go through
 * apply, so this process sees the new value at once while the disk write finishes in the
 * background.
 */
package unnamed

import android.content.SharedPreferences

/** The mini app container's own settings, kept in the app's preferences file "gzl_miniapp". */
object MiniAppSpUtils {

    private val preferences: SharedPreferences
        get() = MiniAppUtils.application.getSharedPreferences("gzl_miniapp", android.content.Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defaultValue: String? = null): String? = preferences.getString(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?) {
        // A null value removes the key, so contains then answers false.
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun contains(key: String): Boolean = preferences.contains(key)
}
