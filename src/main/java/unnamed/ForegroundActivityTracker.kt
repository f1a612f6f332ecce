/*
 * Tracks foreground state and recent activity starts: a started-activity counter flips the
 * foreground flag, and each start adds a timestamped entry to an eight-slot history that is also
 * sent to a lazily found crash-report service.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calverex.smart.crashcaught.report.api.CrashExtraInfoService

class ForegroundActivityTracker : Application.ActivityLifecycleCallbacks {

    companion object {
    }

    private var startedActivityCount: Int = 0
    private var foreground: Boolean = false
    /**
     * Set on every stop and read on the next start, so it spans a configuration-change restart.
     */
    private var changingConfigurations: Boolean = false
    private var recentPages: Array<String> = Array(8){ "" }

    private val crashService: Lazy<CrashExtraInfoService?> = lazy {
        ServiceLocator.findService(CrashExtraInfoService::class.java.name) as CrashExtraInfoService?
    }

    private fun getCrashService(): CrashExtraInfoService? {
        return crashService.value
    }

    fun isForeground(): Boolean {
        return foreground
    }

    fun getRecentPages(): Array<String> {
        return recentPages
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        // When a lone activity rotates, stop drops the count to 0 with the flag set, so foreground
        // stays true, and the restart skips this branch.
        if ((++startedActivityCount == 1) && !changingConfigurations) {
            foreground = true
        }
        // A fresh array is built each time, newest at index 0 and the oldest of eight dropped, so
        // arrays returned earlier by getRecentPages never change.
        val array = Array(8) { "" }
        array[0] = "${System.currentTimeMillis()} ${activity.javaClass.name}@${activity.hashCode()}"
        System.arraycopy(recentPages, 0, array, 1, 7)
        recentPages = array
        if(getCrashService() != null) {
            getCrashService()!!.setPageRecord(recentPages.joinToString())
        }
    }

    override fun onActivityStopped(activity: Activity) {
        changingConfigurations = activity.isChangingConfigurations
        if ((--startedActivityCount == 0) && !changingConfigurations) {
            foreground = false
        }
    }
}
