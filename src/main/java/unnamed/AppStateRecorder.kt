/*
 * Keeps each mini app's latest state as text in one process-wide map keyed by app id; every hook
 * overwrites that entry and logs it, and the bundles are not read.
 */
package unnamed

import android.os.Bundle

/** A mini app's last known state (rendered, shown, hidden, unloaded, failed check), kept per app id for this run. */
class AppStateRecorder private constructor() {
    private val states = java.util.concurrent.ConcurrentHashMap<String, String>()

    companion object {
        private val INSTANCE = AppStateRecorder()

        @JvmStatic
        fun getInstance(): AppStateRecorder = INSTANCE
    }

    private fun record(appId: String?, state: String) {
        // A null or empty id is dropped, neither stored nor logged.
        if (appId.isNullOrEmpty()) return
        states[appId] = state
        UniAppLog.debug("AppStateRecorder", "$appId $state")
    }

    fun record(appId: String?, bundle: Bundle?) = record(appId, "launching")

    fun onFirstPageRendered(appId: String?, bundle: Bundle?) = record(appId, "rendered")

    fun onShow(appId: String?, bundle: Bundle?) = record(appId, "show")

    fun onHide(appId: String?, bundle: Bundle?) = record(appId, "hide")

    fun onUnload(appId: String?, bundle: Bundle?) = record(appId, "unload")

    /**
     * Code and message join the text as given, so a null code reads "check error null ...".
     */
    fun recordCheckError(appId: String?, bundle: Bundle?, code: String?, message: String?) =
        record(appId, "check error $code $message")
}
