/*
 * Decides on a worker thread whether a mini app can use what it already has or must go through the
 * lazily created launcher. The path depends on whether the builder carries app info. Whenever a
 * mini app is present, both paths record a boolean with ExitTracker before returning.
 */
package unnamed

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

class MiniAppCheckRunner(private val checkBuilder: BackTracker.Builder) {
    private val packageLazy = lazy {
        CheckLauncher()
    }

    private val miniAppPackage get() = packageLazy.value

    private fun hasAppInfo(): Boolean = checkBuilder.miniAppInfo != null

    @WorkerThread
    private fun checkWithAppInfo(): GZLCheckResult<MiniAppInfo> {
        // With no mini app object there is nothing to compare or configure, so the check passes
        // immediately.
        if (null == checkBuilder.miniApp) return GZLCheckResult(true)

        // The non-null assertion holds because check routes here only when hasAppInfo is true.
        val isUpToDate = MiniAppUtils.isUpToDate(
            checkBuilder.miniAppInfo!!,
            checkBuilder.miniAppId,
            checkBuilder.miniApp?.isFullScreen == true,
            checkBuilder.miniApp?.currentPath
        )
        // If the app is up to date, the runner records false and hands the known info to the
        // launcher. Otherwise it records true, applies the info to the mini app and passes.
        if (isUpToDate) {
            ExitTracker.record(checkBuilder.miniApp?.appId, false)
            return miniAppPackage.launch(
                checkBuilder,
                checkBuilder.miniAppInfo,
                checkBuilder.specificMiniAppVersion,
                false
            )
        } else {
            ExitTracker.record(checkBuilder.miniApp?.appId, true)
            checkBuilder.miniApp?.configureApp(checkBuilder.miniAppInfo)
        }
        return GZLCheckResult(true)
    }

    @WorkerThread
    private fun checkWithoutAppInfo(): GZLCheckResult<MiniAppInfo> {
        val miniApp = checkBuilder.miniApp ?: return GZLCheckResult(true)

        val status = miniAppPackage.checkStatus(checkBuilder)
        // Status 2 counts as local only when the entry path is empty or the app is not full
        // screen. Whether the status equals 1 is passed to launch as its last argument.
        val hasLocal =
            2 == status && (TextUtils.isEmpty(miniApp.entryPath) || !miniApp.isFullScreen)

        if (hasLocal) {
            ExitTracker.record(miniApp.appId, true)
            return GZLCheckResult(true)
        } else {
            ExitTracker.record(miniApp.appId, false)
            return miniAppPackage.launch(checkBuilder, null, checkBuilder.specificMiniAppVersion, 1 == status)
        }
    }

    @WorkerThread
    fun check(): GZLCheckResult<MiniAppInfo> =
        (if (hasAppInfo()) checkWithAppInfo() else checkWithoutAppInfo())
}
