package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's configuration centre: values by section ("crossPlatform:TTTRule") and key. The platform sends none
 * here (the stand-in cloud holds no app configuration), so a value is there only once it is put.
 */
class ConfigCenter private constructor() {
    private val sections = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun getString(section: String, key: String): String? = sections[section]?.get(key)

    fun putString(section: String, key: String, value: String) {
        sections.getOrPut(section) { ConcurrentHashMap() }[key] = value
    }

    companion object {
        @JvmStatic
        val instance: ConfigCenter = ConfigCenter()
    }
}
