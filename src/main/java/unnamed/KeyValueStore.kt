package unnamed

import com.calverex.smart.android.base.mmkv.util.GlobalMMKVManager

/** The security pages' flags kept on the phone (the app's global key-value store). */
class KeyValueStore private constructor() {
    fun putBoolean(key: String, value: Boolean) {
        GlobalMMKVManager.getMMKVManager().putBoolean(key, value)
    }

    fun getBoolean(key: String, default: Boolean): Boolean = GlobalMMKVManager.getMMKVManager().getBoolean(key, default)

    companion object {
        private val instance = KeyValueStore()

        fun getInstance(): KeyValueStore = instance
    }
}
