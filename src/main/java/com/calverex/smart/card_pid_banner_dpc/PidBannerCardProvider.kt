/*
 * Shows a carousel of pid banners inside a container. onViewCreated asks the lazily created banner
 * model for data, and its answer arrives in onModelData. That method reloads the advertise config,
 * rebuilds the banners list, shows or hides the provider and then refreshes it, after which
 * getAdapter and bindData pass only entries that have a banner to the adapter. Paging and
 * scroll-state events are forwarded to the same model, and onReload clears the list and closes the
 * model. Between onStart and onStop the provider listens to layout changes on the fragment's view,
 * and the card height and auto-scroll interval come from screen width and the loaded config.
 */
package com.calverex.smart.card_pid_banner_dpc

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseConfig
import com.calverex.smart.advertisement.api.pid.service.AbsPidAdvertiseService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.card.banner.dpc.base.IBannerConfig
import com.calverex.smart.card.banner.dpc.base.IBannerController
import com.calverex.smart.card.banner.dpc.base.IBannerModelDataCallback
import com.calverex.smart.card.banner.dpc.base.IBannerService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.dpc.provider.extension.LifecycleProvider
import com.calverex.smart.theme.R
import unnamed.BannerCardAdapter as BannerAdapter
import unnamed.BannerEntry
import unnamed.BannerModel
import unnamed.BannerModelCallback
import unnamed.BannerModelFactory
import unnamed.DeviceUtils
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import kotlin.math.abs

/** Compile-only: no page template names this provider. */
class PidBannerCardProvider : LifecycleProvider(), IBannerModelDataCallback, IBannerController,
    IBannerConfig, IBannerService, View.OnLayoutChangeListener {
    /**
     * Created on first use, normally by onViewCreated's requestData; the !! throws if the factory
     * returns null.
     */
    private val controller: BannerModel by lazy {
        BannerModelFactory.create(
            true,
            "pid_banner",
            this,
            BannerModelCallback("pid_banner", this)
        )!!
    }

    private val advertiseService: AbsPidAdvertiseService? by lazy {
        AbsPidAdvertiseService::class.serviceOf()
    }

    private val banners: ArrayList<BannerEntry> by lazy {
        ArrayList()
    }

    /**
     * Null until the first onModelData, and never null afterwards, because a default
     * PidAdvertiseConfig replaces a missing service config.
     */
    private var advertiseConfig: PidAdvertiseConfig? = null

    /**
     * This stays false until onModelData has loaded a config with the closeable flag set.
     */
    override fun isIndicatorAllowed(): Boolean {
        return advertiseConfig?.isUserCloseable == true
    }

    override fun onViewCreated() {
        L.i("PidBannerCardProvider", "onViewCreated")
        controller.requestData()
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return BannerAdapter(
            this,
            this,
            getValidBanners()
        )

    }

    /**
     * Entries whose getBanner() is null are dropped, so the adapter can receive fewer items than
     * banners holds.
     */
    private fun getValidBanners(): List<BannerEntry> {
        return banners.filter { it.getBanner() != null }
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        "bindData banners size: ${banners.size}".let {
        }
        if (adapter is BannerAdapter) {
            adapter.setData(
                null, getValidBanners()
            )
        }
    }

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // For example, a width going from 1080 to 1200 differs by 120, which is over 100, so the
        // container reloads; a first layout with an old width of 0 never does.
        val oldWidth = oldRight - oldLeft
        val newWidth = right - left
        "addOnLayoutChangeListener to refresh,old:$oldWidth ,new :$newWidth".let {
        }
        // Reload the container only when the width changes noticeably
        if (oldWidth != newWidth && abs(oldWidth - newWidth) > 100 && oldWidth != 0 && newWidth > 0) {
            mIContainer?.reloadContainer()
        }
    }

    override fun onPageSelected2(position: Int) {
        try {
            // Exceptions from the model while switching pages are printed and swallowed, so a
            // paging event cannot escape this callback.
            controller.onPageSelected(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReload(view: View) {
        // The list is emptied before the model is closed, so the refresh that follows binds no
        // banners until new data arrives.
        banners.clear()
        controller.close()
        mIContainer?.refreshProvider(this)
    }

    override fun onStateChanged(state: Int) {
        controller.onPageScrollStateChanged(state)
    }

    override fun getCardSize(context: Context): Point {
        return super<IBannerConfig>.getCardSize(context)
    }

    override fun getFixedWidth(context: Context): Int {
        return -1
    }

    override fun getIndicatorColor(context: Context): Int {
        return Color.parseColor("#4DFFFFFF")
    }

    override fun isCircular(): Boolean {
        return super<IBannerConfig>.isCircular()
    }

    override fun isAutoScrollDisabled(): Boolean {
        return banners.size > 1
    }

    override fun getStartIndex(): Int {
        return super<IBannerConfig>.getStartIndex()
    }

    override fun getPageTransformer(): ViewPager2.PageTransformer? {
        return super<IBannerConfig>.getPageTransformer()
    }

    override fun getContainerHeight(context: Context, hasName: Boolean?): Int {
        // This dimension serves as the side margin and is doubled below for both edges.
        val width = context.resources.getDimension(R.dimen.dimenResLowerR)
        val dimenResAgency = 5.52500f
        val widthResAgency = if (DeviceUtils.isTablet()) dimenResAgency else 2.70789480f
        val activity = findActivity(context)
        val screenWidth =
            activity?.let { getActivityScreenWidth(it) }
                ?: ScreenUtils.getScreenWidth(ServiceLocator.getAppContext())
        // 按宽高比计算卡片高度
        val margin = (2 * width).toInt()
        // For example, on a non-tablet with a 1080 px screen and a 16 px margin dimension, (1080 -
        // 32) / 2.7078948 gives a height of 387.
        return ((screenWidth - margin) * 1.0f / (widthResAgency)).toInt()
    }

    override fun getCardHeight(): Int {
        return super<IBannerConfig>.getCardHeight()
    }

    override fun getAutoScrollInterval(): Long {
        // A config without a playInterval gives 5, which becomes 5000 ms.
        val playInterval: Int = advertiseConfig?.playInterval ?: 5
        return playInterval.toLong() * 1000
    }

    override fun onModelData(
        type: String,
        data: List<IBannerData>,
        isShow: Boolean
    ) {

        // The config is read again on every data callback, so a changed closeable flag or play
        // interval takes effect at the next load.
        advertiseConfig = advertiseService?.getLocationConfig() ?: PidAdvertiseConfig()

        // With no data, the list is cleared and refreshed before hiding, so the adapter is not
        // left holding stale entries.
        if (data.isEmpty()) {
            banners.clear()
            "onResult banners size: ${banners.size}, isShow: $isShow".let {
            }
            mIContainer?.refreshProvider(this)
            mIContainer?.hideProvider(this)
            return
        }
        mIContainer?.showProvider(this)
        banners.clear()
        // The list is replaced rather than appended to, with each item wrapped in a new
        // BannerEntry tagged pid_banner.
        banners.addAll(data.map { BannerEntry("", "pid_banner", null, it) })
        "onResult banners size: ${banners.size}, isShow: $isShow".let {
        }
        mIContainer?.refreshProvider(this)
    }

    override fun onStart() {
        super.onStart()
        L.i("PidBannerCardProvider", "onStart")
        // This is paired with the removal in onStop, so the listener is attached only while
        // started; if the fragment or its view is null, nothing is registered.
        mIContainer?.fragment?.view?.addOnLayoutChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        L.i("PidBannerCardProvider", "onStop")
        mIContainer?.fragment?.view?.removeOnLayoutChangeListener(this)
    }

    private fun getActivityScreenWidth(activity: Activity): Int {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        "getActivityScreenWidthSize :${outMetrics.widthPixels}".let {
        }
        return outMetrics.widthPixels
    }

    /**
     * Walks down ContextWrapper base contexts until it finds an Activity and returns null if none
     * is found, in which case getContainerHeight falls back to the screen width from the app
     * context.
     */
    private fun findActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }
}
