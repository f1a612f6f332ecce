package unnamed

import android.content.Context
import android.content.SharedPreferences

/** One camera's own settings (its talk mode and the like), kept on the phone under its device id. */
class CameraPrefs(context: Context, devId: String?) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("camera_prefs_$devId", Context.MODE_PRIVATE)

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /** The app-wide camera flags (no device: the store of CameraPrefs(context, null)), as the doorbell pages read them. */
    companion object {
        private fun app() = CameraPrefs(ServiceLocator.getApplication(), null)

        fun getBoolean(key: String): Boolean = app().getBoolean(key, false)

        fun putBoolean(key: String, value: Boolean) = app().putBoolean(key, value)
    }
}
