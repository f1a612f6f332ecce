package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/** The launch and exit tracks of a mini app, written to the log (the app's tracking service is not set up for them). */
object ExitTracker {
    private const val TAG = "ExitTracker"

    private fun idOf(app: MiniApp?) = app?.appId

    @JvmStatic
    fun trackStep(step: String, app: MiniApp?) = UniAppLog.info(TAG, "step $step ${idOf(app)}")

    @JvmStatic
    fun trackStepWithExtra(step: String, app: MiniApp?, extra: Map<*, *>?) =
        UniAppLog.info(TAG, "step $step ${idOf(app)} $extra")

    /** A launch check's outcome for a mini app: whether it passed without launching the app (reconfigured or found locally). */
    @JvmStatic
    fun record(miniAppId: String?, passedWithoutLaunch: Boolean) =
        UniAppLog.info(TAG, "check $miniAppId passed without launch $passedWithoutLaunch")

    @JvmStatic
    fun trackShow(app: MiniApp?) = UniAppLog.info(TAG, "show ${idOf(app)}")

    @JvmStatic
    fun trackHide(app: MiniApp?) = UniAppLog.info(TAG, "hide ${idOf(app)}")

    @JvmStatic
    fun trackLaunch(app: MiniApp?) = UniAppLog.info(TAG, "launch ${idOf(app)}")

    @JvmStatic
    fun trackRelease(app: MiniApp?, reason: Int) = UniAppLog.info(TAG, "release ${idOf(app)} reason $reason")

    @JvmStatic
    fun onCached(app: MiniApp?) = UniAppLog.info(TAG, "cached ${idOf(app)}")

    @JvmStatic
    fun reportQuickExit(miniAppId: String?, extraId: String?, duration: Long) =
        UniAppLog.info(TAG, "quick exit $miniAppId $extraId after $duration ms")

    /** Launch start times, by unique code, mini app id or entrance code, as the launch steps record them. */
    private val launchTimes = java.util.concurrent.ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun onLaunchStart(app: MiniApp?) = UniAppLog.info(TAG, "launch start ${idOf(app)}")

    @JvmStatic
    fun putLaunchTime(key: String?, time: Long) {
        if (!key.isNullOrEmpty()) launchTimes[key] = time
    }

    /** The launch time recorded under this key, or 0 when none was. */
    @JvmStatic
    fun getNativeStartTime(key: String?): Long = key?.let { launchTimes[it] } ?: 0L

    @JvmStatic
    fun bindEntranceCode(app: MiniApp?, entranceCode: String?) =
        UniAppLog.info(TAG, "entrance $entranceCode ${idOf(app)}")

    @JvmStatic
    fun onLaunchError(id: String?, message: String?) = UniAppLog.info(TAG, "launch error $id $message")

    @JvmStatic
    fun onRenderStart(miniAppId: String?) = UniAppLog.info(TAG, "render start $miniAppId")

    @JvmStatic
    fun onPageDrawn(app: MiniApp?) = UniAppLog.info(TAG, "page drawn ${idOf(app)}")

    @JvmStatic
    fun onPageLoaded(app: MiniApp?, path: String?) = UniAppLog.info(TAG, "page loaded ${idOf(app)} $path")

    @JvmStatic
    fun reportLowMemory(miniAppId: String?, usedMemory: Double, path: String?) =
        UniAppLog.info(TAG, "low memory $miniAppId $path used ${usedMemory}MB")

    @JvmStatic
    fun onFunctionPageShown(functionId: String?, path: String?) = UniAppLog.info(TAG, "function page $functionId $path")
}
