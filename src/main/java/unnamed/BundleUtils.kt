package unnamed

import android.os.Bundle

/** The extras bundles that pages and routes pass on. */
object BundleUtils {
    /** A bundle of the given keys and values (any type a Bundle takes). */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /** An int extra, also when it came as text (a route's query); the default when absent or not a number. */
    @JvmStatic
    fun getInt(bundle: Bundle?, key: String, defaultValue: Int): Int =
        when (val value = bundle?.get(key)) {
            is Number -> value.toInt()
            is String -> value.trim().toIntOrNull() ?: defaultValue
            else -> defaultValue
        }

    /** A boolean extra, also when it came as text ("true"/"false"); the default when absent. */
    @JvmStatic
    fun getBoolean(bundle: Bundle?, key: String, defaultValue: Boolean): Boolean =
        when (val value = bundle?.get(key)) {
            is Boolean -> value
            is String -> value.trim().toBooleanStrictOrNull() ?: defaultValue
            else -> defaultValue
        }

    /** A widget's extra parameters: each value the bundle holds, by its key. */
    @JvmStatic
    fun toExtraParams(bundle: Bundle): Map<String, Any?> = bundle.keySet().associateWith { bundle.get(it) }
}
