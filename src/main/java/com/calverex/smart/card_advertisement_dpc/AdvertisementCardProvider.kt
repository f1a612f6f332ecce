/*
 * Supplies the advertisement banner to the page container and acts as the banner's config, data
 * callback, page controller and adapter source at once. onViewCreated asks the lazily built
 * controller for data, and onModelData replaces the entry list and asks the container to refresh.
 * After that, getAdapter or bindData hands the adapter a copy of the entries. The card height
 * follows the screen width, and a layout listener attached in onStart and removed in onStop
 * reloads the container when the fragment view's width jumps. Tablets get an empty placeholder
 * adapter instead of the ad list.
 */
package com.calverex.smart.card_advertisement_dpc

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.card.banner.dpc.base.IBannerConfig
import com.calverex.smart.card.banner.dpc.base.IBannerController
import com.calverex.smart.card.banner.dpc.base.IBannerModelDataCallback
import com.calverex.smart.card.banner.dpc.base.IBannerService
import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.common_card_dpc.R
import com.calverex.smart.dpc.provider.extension.LifecycleProvider
import org.json.JSONObject
import unnamed.BannerCardAdapter as BannerAdapter
import unnamed.BannerControllerFactory
import unnamed.BannerEntry
import unnamed.ControllerCallback
import unnamed.DensityUtils
import unnamed.AppDeviceUtils
import unnamed.FeatureSwitch
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import kotlin.math.abs

/** Compile-only: no page template names this provider. */
public class AdvertisementCardProvider: LifecycleProvider(), IBannerModelDataCallback,
    IBannerController, IBannerConfig, IBannerService, View.OnLayoutChangeListener {
    private val items by lazy { arrayListOf<BannerEntry>() }
    /**
     * Built on first use. The !! throws if the factory returns no controller, and the provider is
     * passed both as the target and inside the callback under the tag advertisement.
     */
    private val controller by lazy {
        BannerControllerFactory.createController(
            true, "advertisement", this, ControllerCallback("advertisement", this)
        )!!
    }

    /**
     * Reads the width in pixels of the activity's whole display, not of its window or of any view.
     */
    private fun getActivityScreenWidth(activity: Activity): Int {
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    override fun getIndicatorColor(context: Context): Int {
        // The ARGB string puts alpha 0x4D (77 of 255, about 30%) over white, replacing the theme
        // default.
        return Color.parseColor("#4DFFFFFF")
    }

    /**
     * mContext must be set before this is called. True turns auto scroll on (BannerCardHolder reads
     * it so, as for BannerCardProvider). It is off when rotation_interval is 0 or absent, since
     * optInt defaults to 0, and when the config is not valid JSON.
     */
    override fun isAutoScrollDisabled(): Boolean {
        val value = FeatureSwitch.getString(
            "home_banner_config",
            mContext!!.getString(R.string.home_banner_config_default)
        )
        try {
            val jsonObject = JSONObject(value)
            return jsonObject.optInt("rotation_interval") > 0
        } catch (e: Exception) {
        }
        return false
    }

    override fun isCircular(): Boolean {
        return false
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // Tablets get an adapter with zero items, so they show no ad pages, and bindData leaves
        // that adapter alone.
        if (AppDeviceUtils.isTablet()) {
            return PlaceholderAdapter()
        }
        // The adapter gets a snapshot, so it only sees new entries when bindData passes another
        // copy.
        return BannerAdapter(this, this, cardData = getValidItems())
    }

    override fun onStateChanged(state: Int) {
        controller.onStateChanged(state)
    }

    override fun getFixedWidth(context: Context): Int {
        return -1
    }

    override fun onPageSelected2(position: Int) {
        try {
            // Exceptions from the controller are printed and swallowed, so a page change cannot
            // crash the pager.
            controller.onPageSelected(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onModelData(
        type: String,
        data: List<IBannerData>,
        isShow: Boolean
    ) {
        items.clear()
        // Each IBannerData becomes one BannerEntry with an empty first argument, no image and
        // trackId advertisement, so the entries match data in order and count; empty data leaves
        // no entries.
        val result = data.map { BannerEntry(
            "",
            image = null,
            trackId = "advertisement",
            bannerData = it
        )  }
        items.addAll(result)
        mIContainer?.refreshProvider(this@AdvertisementCardProvider)
    }

    override fun reloadProvider() {
        mIContainer?.refreshProvider(this@AdvertisementCardProvider)
    }

    private fun findActivity(context: Context): Activity? {
        // Walks the ContextWrapper chain down to an Activity and returns null when the chain ends
        // without one, as it does for an application context.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    private fun getValidItems(): List<BannerEntry> {
        // toList copies, so adapters never share the mutable items list.
        return items.toList()
    }


    override fun getContainerHeight(context: Context, hasName: Boolean?): Int {
        // Falls back to the application context's screen width when no Activity can be reached.
        val screenWidth = findActivity(context)
            ?.let(::getActivityScreenWidth)
            ?: ScreenUtils.getScreenWidth(ServiceLocator.getApplicationContext())
        val totalWidth = screenWidth - DensityUtils.dpToPx(16f)
        // hasName plays no part here: the height is the width less 16 dp, divided by 3.43. With
        // 1080 px and dpToPx(16f) = 48, (1080 - 48) / 3.43 = 300.87, which truncates to 300.
        return (1f * totalWidth / (3.43f)).toInt()
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val new = right - left
        val old = oldRight - oldLeft
        // Reloads only when the width jumps by more than 100 px. It skips the first layout, where
        // the old width is 0, and views that collapse to no width, so 1080 to 1800 reloads and
        // 1080 to 1040 does not.
        if (old != new && abs(old - new) > 100 && old != 0 && new > 0) {
            mIContainer?.reloadContainer()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so width changes while the provider is stopped
        // trigger no reload.
        mIContainer?.fragment?.view?.addOnLayoutChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        mIContainer?.fragment?.view?.removeOnLayoutChangeListener(this)
    }

    override fun onViewCreated() {
        controller.requestData()
    }

    override fun isIndicatorAllowed(): Boolean {
        return true
    }

    override fun onReload(view: View) {
        // Clears first so the refresh below shows no stale entries; items is only filled again
        // through onModelData.
        items.clear()
        controller.reload()
        mIContainer?.refreshProvider(this@AdvertisementCardProvider)
    }

    override fun getCardHeight(): Int {
        return 600
    }

    override fun getAutoScrollInterval(): Long {
        return 5000
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        // Only the real banner adapter is updated, and the tablet placeholder is skipped.
        if (adapter is BannerAdapter) {
            adapter.updateItems("", data = getValidItems())
        }
    }

    override fun getStartIndex(): Int {
        return -1
    }

    override fun getCardSize(context: Context): Point {
        // Calls the shared default explicitly, which gives the same size as not overriding at all.
        return IBannerConfig.BannerConfigDefaults.getCardSizeDefault(this, context)
    }

    override fun getPageTransformer(): ViewPager2.PageTransformer? {
        return null
    }

    /**
     * With zero items there is nothing to bind, and the bare View only satisfies the holder API.
     */
    class PlaceholderAdapter : RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>() {
        override fun getItemCount(): Int = 0

        override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) = Unit

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PlaceholderViewHolder = PlaceholderViewHolder(View(parent.context))

        class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
