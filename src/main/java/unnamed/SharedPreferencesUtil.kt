package unnamed

import android.content.Context
import android.content.SharedPreferences

/** A named preferences file (e.g. one per user id). */
class SharedPreferencesUtil(context: Context, name: String) {
    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
