package unnamed

import android.os.Bundle

/**
 * Stores the bundle in the field [bundle]
 */
abstract class BundleHolder {
    /**
     * Only this class can replace the bundle, but any caller can still change its contents.
     */
    var bundle: Bundle = Bundle()
        private set

    companion object
}
