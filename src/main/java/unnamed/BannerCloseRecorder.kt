/*
 * Keeps the closed banner ids as one comma-joined string in preferences and rereads it on every
 * call. All callers share the one instance returned by getInstance.
 */
package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil

/** The ids of the ad banners the user closed, kept across starts. */
class BannerCloseRecorder private constructor() {

    fun recordClosed(id: Long) {
        val ids = closedIds().toMutableSet()
        // Writes only when the id is new. For example, with "3" stored, recording 7 writes "3,7",
        // and recording 7 again writes nothing.
        if (ids.add(id.toString())) {
            PreferencesUtil.set(KEY, ids.joinToString(","))
        }
    }

    fun isClosed(id: Long): Boolean = closedIds().contains(id.toString())

    private fun closedIds(): Set<String> =
        PreferencesUtil.getString(KEY, "").orEmpty().split(",").filter { it.isNotEmpty() }.toSet()

    companion object {
        private const val KEY = "ad_banner_closed_ids"
        private val instance = BannerCloseRecorder()

        @JvmStatic
        fun getInstance(): BannerCloseRecorder = instance
    }
}
