package unnamed

/**
 * The app's configuration centre: values by section ("crossPlatform:TTTRule") and key. The platform sends none
 * here (the stand-in cloud holds no app configuration), so no section holds a value yet.
 */
class ConfigCenter private constructor() {
    fun getString(section: String, key: String): String? = null

    companion object {
        @JvmStatic
        val instance: ConfigCenter = ConfigCenter()
    }
}
