/*
 * Reports banner click, close and exposure events keyed by bannerCode, and tracks whether the home
 * tab has stayed visible long enough to count as exposed. startListening stores the callback and
 * registers a tab-change listener and a tab-ad listener; stopListening clears the callback and
 * removes both listeners. A resume of "home" posts a delayed runnable on a main-thread handler,
 * and that runnable sets exposed and invokes the callback. A pause cancels the runnable and clears
 * exposed.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.calverex.smart.advertisement.api.AbsTabAdService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import java.util.HashMap

class PidBannerStatRecorder {

    companion object {
        private const val TAG = "PidBannerStatRecord"
        /**
         * Delay in milliseconds passed to postDelayed before the home tab counts as exposed.
         */
        private const val EXPOSURE_DELAY = 3000L
    }

    private val personalCenterService: IPlugPersonalCenterService? =
        ServiceLocator.get(IPlugPersonalCenterService::class.java.name) as IPlugPersonalCenterService?

    private val tabAdServiceLazy = lazy {
        // Resolved on the first obtainTabAdService call and then reused, including when the lookup
        // returned null.
        ServiceLocator.getInstance().get(AbsTabAdService::class.java.name) as AbsTabAdService?
    }

    private var tabVisibleCallback: (() -> Unit)? = null

    private fun obtainTabAdService(): AbsTabAdService? = tabAdServiceLazy.value

    private val tabChangeListener = object : ITabChangeListener {
        override fun onTabShown() {
            // Hides the "home" ad tab whenever the personal-center tab is shown.
            obtainTabAdService()?.hideTab("home")
        }

        override fun onTabHidden() {
        }

        override fun onFragmentChanged(fragment: Fragment) {
            super.onFragmentChanged(fragment)
            // Shows the "home" ad tab only when the fragment has an activity; a detached fragment
            // is skipped.
            fragment.activity?.let {
                obtainTabAdService()?.showTab("home", it)
            }
        }
    }

    /**
     * Bound to the main looper, so the exposure runnable always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts true, is set false by a home pause and set back to true by the runnable.
     */
    private var exposed = true

    private val exposureRunnable = object : Runnable {
        override fun run() {
            exposed = true
            L.i(TAG, "---->runnable isExposure=$exposed")
            tabVisibleCallback?.invoke()
        }
    }

    private val tabAdListener = object : AbsTabAdService.TabAdListener {
        // The home tab only counts as exposed after it has stayed visible for a while.
        override fun onTabResumed(tabName: String?) {
            if ("home" != tabName) return
            // Removing first restarts the countdown on repeated resumes instead of stacking runs:
            // resumes at 0 ms and 1000 ms fire the callback once, at 4000 ms.
            handler.removeCallbacks(exposureRunnable)
            handler.postDelayed(exposureRunnable, EXPOSURE_DELAY)
        }

        override fun onTabPaused(tabName: String?) {
            if ("home" != tabName) return
            // A pause within the delay cancels the pending runnable, so that visit never triggers
            // the callback.
            handler.removeCallbacks(exposureRunnable)
            exposed = false
            L.i(TAG, "---->onTabInVisibility isExposure=$exposed")

        }
    }

    private fun recordEvent(eventId: String, bannerCode: String) {
        // Each event carries a single-entry map holding the bannerCode.
        val keyValue = HashMap<String, String>().apply {
            put("bannerCode", bannerCode)
        }
        EventReporter.report(eventId, keyValue)
    }

    fun recordBannerClick(bannerCode: String) {
        val traceIdTag = "PidBannerStatRecord"
        AdvertiseLogger.info(traceIdTag, "pidBannerClick: $bannerCode")
        // Each record method logs the code, then reports it under its own fixed event id.
        recordEvent("9ab757447ca99b059e355b897c3f53ef", bannerCode)
    }

    fun recordBannerCloseClick(bannerCode: String) {
        val traceIdTag = "PidBannerStatRecord"
        AdvertiseLogger.info(traceIdTag, "pidBannerCloseClick: $bannerCode")
        recordEvent("d5fd9e2d581198f9847cbc6bd13a42f9", bannerCode)
    }

    fun recordBannerExposure(bannerCode: String) {
        val traceIdTag = "PidBannerStatRecord"
        AdvertiseLogger.info(traceIdTag, "pidBannerExposure: $bannerCode")
        recordEvent("4edeada4f63d3a74c1f78d02d8c26a42", bannerCode)
    }

    fun startListening(tabVisibleCallback: () -> Unit) {
        this.tabVisibleCallback = tabVisibleCallback
        personalCenterService?.addTabChangeListener(tabChangeListener)
        obtainTabAdService()?.addTabListener(tabAdListener)
    }

    fun stopListening() {
        tabVisibleCallback = null
        // Cancelling here keeps a pending exposure from firing after listening stops.
        handler.removeCallbacks(exposureRunnable)
        personalCenterService?.removeTabChangeListener(tabChangeListener)
        obtainTabAdService()?.removeTabListener(tabAdListener)
    }


}
