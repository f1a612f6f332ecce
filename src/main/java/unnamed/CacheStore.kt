package unnamed

/** The mini app container's cache of cloud answers, kept with its settings (MiniAppSpUtils). */
object CacheStore {
    @JvmStatic
    fun getString(key: String): String? = MiniAppSpUtils.getString(key)

    @JvmStatic
    fun putString(key: String, value: String) {
        MiniAppSpUtils.putString(key, value)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        MiniAppSpUtils.putBoolean(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean = MiniAppSpUtils.getBoolean(key, false)

    @JvmStatic
    fun contains(key: String): Boolean = MiniAppSpUtils.contains(key)
}
