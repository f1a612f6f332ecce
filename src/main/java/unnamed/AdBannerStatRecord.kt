/*
 * Records analytics for ad banners on a "user_center" tab and ties exposure reporting to that
 * tab's visibility. Tab listeners registered through registerTabListeners drive the isExposure
 * flag: a resume arms a delayed runnable that enables exposures and invokes the stored callback,
 * and a pause disables exposures and forgets exposed ids. Callers report exposures and clicks, and
 * both go through reportEvent, which builds one parameter map per event. Each id is reported as
 * exposed at most once per visible period. unregisterTabListeners undoes the registration and
 * cancels any pending runnable.
 */
package unnamed

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.calverex.smart.advertisement.api.AbsTabAdService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener

/**
 * 广告Banner上报以及处理BannerStatRecord
 */
class AdBannerStatRecord {

    private var tabVisibleCallback: (() -> Unit)? = null

    /**
     * Resolved once at construction, whereas tabAdService is looked up only on first use; a null
     * result makes every listener call on it a no-op.
     */
    private val personalCenterService: IPlugPersonalCenterService? =
        ServiceLocator.findService(
            IPlugPersonalCenterService::class.java.name
        ) as IPlugPersonalCenterService?

    private val tabAdService: AbsTabAdService? by lazy {
        ServiceLocator.serviceManager().getService(
            AbsTabAdService::class.java.name
        ) as AbsTabAdService?
    }

    @JvmName("findTabAdService")
    private fun getTabAdService(): AbsTabAdService? {
        return tabAdService
    }

    companion object {
        @JvmStatic
        fun appendRtIdParam(u: String, rtId: String): String = try {
            val builder = Uri.parse(u).buildUpon()
            builder.appendQueryParameter("utm_rtid", rtId)
            builder.build().toString()
        } catch (e: Exception) {
            u
        }
    }

    /**
     * Ids already reported as exposed in the current visible period, so repeated exposure calls
     * for one id send one event; onTabPaused clears it.
     */
    private val exposedIds: HashSet<String> = hashSetOf()

    /**
     * Main-looper handler that delays exposureRunnable, so the flag change and the callback run on
     * the main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 这个是收敛整理接口上报
     */
    private fun reportEvent(
        eventId: String,
        rtId: String,
        showPage: String,
        id: String,
        name: String?,
        page: String?,
        imgurl: String?,//图片连接
        couponId: String?,
        position: Int
    ) {
        val map: MutableMap<String, String> = HashMap()
        // activity_showpage is set only for a non-empty page, while name, image and coupon fall
        // back to "" and are always present.
        if (!TextUtils.isEmpty(page)) {
            map["activity_showpage"] = page ?: ""
        }
        map["activity_name"] = name ?: ""
        map["activity_id"] = id
        map["activity_img_url"] = imgurl ?: ""
        map["container_type"] = "native"
        map["utm_source"] = "app"
        // Only the click event id gets utm_medium "direct"; exposure events get "banner".
        if (eventId == "thing_3YHbLcwNA4CAawp1CjV34MRmfbcwncLc") {
            map["utm_medium"] = "direct"
        } else {
            map["utm_medium"] = "banner"
        }
        map["coupon_id"] = couponId ?: ""
        // Exposures pass an empty rtId, so only clicks can carry utm_rtid.
        if (!TextUtils.isEmpty(rtId)) {
            map["utm_rtid"] = rtId
        }
        map["position"] = position.toString()
        map["tab_from"] = TabFromUtil.getTabFrom(showPage)
        EventReporter.report(eventId, map)
    }

    fun reportClick(
        rtId: String,
        showPage: String,
        id: String,
        name: String?,
        page: String?,
        imgurl: String?,//图片连接
        couponId: String?,
        position: Int
    ) {

        // While exposures are disabled, a click still sends one exposure first by enabling the
        // flag just for that call, then restores it; the exposedIds check still applies.
        if (!isExposure) {
            isExposure = true
            reportExposure(
                showPage, id, name, page, imgurl, couponId, position
            )
            isExposure = false
        }

        reportEvent(
            "thing_3YHbLcwNA4CAawp1CjV34MRmfbcwncLc",
            rtId,
            showPage,
            id,
            name,
            page,
            imgurl,
            couponId,
            position
        )
    }

    /**
     * 在特定时间才可上报曝光事件
     */
    private var isExposure = true

    fun reportExposure(
        showPage: String,
        id: String,
        name: String?,
        page: String?,
        imgurl: String?,//图片连接
        couponId: String?,
        position: Int
    ) {

        if (!isExposure) {
            return
        }
        // Deduplication is by id alone, so the same id at another position is not reported again.
        if (exposedIds.contains(id)) return
        exposedIds.add(id)
        reportEvent(
            "thing_BPUuBAwn2iN9s0VZWYNvErXltVikCGeE",
            "",
            showPage,
            id,
            name,
            page,
            imgurl,
            couponId,
            position
        )
    }

    /**
     * Replaces any earlier callback; it is invoked later from exposureRunnable.
     */
    fun registerTabListeners(tabVisibleCallback: () -> Unit) {
        this.tabVisibleCallback = tabVisibleCallback
        personalCenterService?.apply {
            addTabChangeListener(tabChangeListener)
        }
        getTabAdService()?.addTabListener(tabAdListener)
    }

    private val tabChangeListener: ITabChangeListener by lazy {
        object : ITabChangeListener {
            override fun onTabShown() {}
            /**
             * Hiding the personal-center tab hides the "user_center" tab ad, and a fragment change
             * shows it again, but only when the fragment is attached to an activity.
             */
            override fun onTabHidden() {
                getTabAdService()?.hideTab("user_center")
            }

            override fun onFragmentChanged(fragment: Fragment) {
                super.onFragmentChanged(fragment)
                fragment.activity?.apply {
                    getTabAdService()?.showTab("user_center", this)
                }
            }

        }

    }

    fun unregisterTabListeners() {
        // Clearing the callback and the pending runnable keeps a queued delay from firing after
        // unregistering.
        tabVisibleCallback = null
        mainHandler.removeCallbacks(exposureRunnable)
        personalCenterService?.apply {
            removeTabChangeListener(tabChangeListener)
        }
        getTabAdService()?.removeTabListener(tabAdListener)

    }

    private val tabAdListener: AbsTabAdService.TabAdListener by lazy {
        object : AbsTabAdService.TabAdListener {
            override fun onTabResumed(tabName: String?) {
                if ("user_center" != tabName) return
                mainHandler.removeCallbacks(exposureRunnable)
                // Each resume restarts the 3000 ms delay, so rapid resume events enable exposures
                // only 3000 ms after the last one.
                mainHandler.postDelayed(exposureRunnable, 3000)
            }

            override fun onTabPaused(tabName: String?) {
                if ("user_center" != tabName) return
                mainHandler.removeCallbacks(exposureRunnable)
                // Pausing cancels a pending enable, disables exposures and clears exposedIds, so
                // ids are reported again after the next resume.
                isExposure = false
                exposedIds.clear()
                L.i("AdBannerStatRecord", "---->onTabInVisibility isExposure=${isExposure}")
            }
        }

    }

    private val exposureRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                isExposure = true
                L.i("AdBannerStatRecord", "---->runnable isExposure=${isExposure}")
                tabVisibleCallback?.invoke()

            }
        }
    }
}
