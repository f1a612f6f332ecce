package unnamed

import android.os.Bundle

/** Small helpers for the extras bundles that pages and routes pass on. */
object BundleUtils {
    /** A bundle of the given keys and values (any type a Bundle takes). */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /** The int under [key], or [def] when the bundle is null or lacks it. */
    @JvmStatic
    fun getInt(bundle: Bundle?, key: String, def: Int): Int = bundle?.getInt(key, def) ?: def

    /** The boolean under [key], or [def] when the bundle is null or lacks it. */
    @JvmStatic
    fun getBoolean(bundle: Bundle?, key: String, def: Boolean): Boolean = bundle?.getBoolean(key, def) ?: def
}
