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
}
