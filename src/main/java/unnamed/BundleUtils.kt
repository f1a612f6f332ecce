package unnamed

import android.os.Bundle

/** The extras bundles that pages and routes pass on. */
object BundleUtils {
    /** A bundle of the given keys and values (any type a Bundle takes). */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
