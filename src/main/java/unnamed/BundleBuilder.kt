package unnamed

import android.os.Bundle

/** Builds a fragment's arguments from keys and values (BundleUtils.bundleOf under the name WebFragment calls). */
object BundleBuilder {
    fun build(vararg pairs: Pair<String, Any?>): Bundle = BundleUtils.bundleOf(*pairs)
}
