/*
 * Defines the settings a banner pager reads, from indicator look and auto scroll to sizes, paging
 * and callbacks, and gives each one a default. Every interface method forwards to a function in
 * BannerConfigDefaults and passes this, so an implementer overrides only what differs and can
 * still call a default by name, as AdvertisementCardProvider does for card size. getBannerHeight
 * builds on getContainerHeight, so overriding the container height also changes the pager height.
 * Defaults that need resources take a Context and read theme colors and dimensions through
 * ThingTheme.
 */
package com.calverex.smart.card.banner.dpc.base

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.theme.R
import com.calverex.smart.theme.ThingTheme
import unnamed.ContextDeviceUtils
import unnamed.AppDeviceUtils

/**
 * 广告配置接口
 */
public interface IBannerConfig {
    /**
     * Defaults to false; AdvertisementCardProvider overrides it to return true.
     */
    fun isIndicatorAllowed(): Boolean = BannerConfigDefaults.isIndicatorHiddenDefault(this)

    fun getIndicatorColor(context: Context): Int = BannerConfigDefaults.getIndicatorColorDefault(this, context)

    fun isAutoScrollDisabled(): Boolean = BannerConfigDefaults.isAutoScrollDisabledDefault(this)

    /**
     * hasName is nullable and only true selects the taller sizes, so null behaves like false.
     */
    fun getContainerHeight(context: Context, hasName: Boolean? = false): Int =
        BannerConfigDefaults.getContainerHeightDefault(this, context, hasName)

    fun getCardHeight(): Int = BannerConfigDefaults.getCardHeightDefault(this)

    fun getAutoScrollInterval(): Long = BannerConfigDefaults.getAutoScrollIntervalDefault(this)

    fun getFixedWidth(context: Context): Int = BannerConfigDefaults.getIndicatorActiveColorDefault(this, context)

    fun isCircular(): Boolean = BannerConfigDefaults.isCircularDefault(this)

    fun getCardSize(context: Context): Point = BannerConfigDefaults.getCardSizeDefault(this, context)

    fun getStartIndex(): Int = BannerConfigDefaults.getStartIndexDefault(this)

    fun getPageTransformer(): ViewPager2.PageTransformer? = BannerConfigDefaults.getPageTransformerDefault(this)

    fun getPageChangeListener(): ViewPager2.OnPageChangeCallback? = BannerConfigDefaults.getPageChangeCallbackDefault(this)

    /** The pager's height: the container's height without a name (no caller gives another rule). */
    fun getBannerHeight(context: Context): Int = getContainerHeight(context, false)

    object BannerConfigDefaults {
        fun isIndicatorHiddenDefault(config: IBannerConfig): Boolean = false

        fun getIndicatorColorDefault(config: IBannerConfig, context: Context): Int {
            return ThingTheme.getColor(context, R.color.colorResLowerY)
        }

        fun getIndicatorActiveColorDefault(config: IBannerConfig, context: Context): Int {
            return ThingTheme.getColor(context, R.color.colorResA)
        }

        fun isAutoScrollDisabledDefault(config: IBannerConfig): Boolean = false

        fun getContainerHeightDefault(
            config: IBannerConfig,
            context: Context,
            hasName: Boolean?
        ): Int {
            // Picks a dp height from two flags: a name row adds height, and tablets or fold
            // devices get the larger value of each pair; a phone with no name gets 148 dp.
            var heightDp = if (hasName == true) {
                if (AppDeviceUtils.isTablet() || ContextDeviceUtils.isFoldDevice(context)) {
                    278f
                } else {
                    200f
                }
            } else {
                if (AppDeviceUtils.isTablet() || ContextDeviceUtils.isFoldDevice(context)) {
                    184f
                } else {
                    148f
                }
            }
            // Converts dp to pixels with the display density and truncates, so at density 3.0, 148
            // dp gives 444 px and 200 dp gives 600 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                heightDp,
                context.resources.displayMetrics
            ).toInt()
        }

        fun getCardHeightDefault(config: IBannerConfig): Int = 600

        fun getAutoScrollIntervalDefault(config: IBannerConfig): Long = 5000

        fun getCardSizeDefault(config: IBannerConfig, context: Context): Point {
            val smallSize = ThingTheme.getDimen(context, com.calverex.smart.uispecs.R.dimen.dimenResLowerO)
            val space = ThingTheme.getDimen(context, R.dimen.dimenResLowerR)
            // x adds the spacing dimension to the small size and y is the small size alone;
            // truncation comes after the sum, so 40.5 and 8.2 give Point(48, 40).
            return Point((space + smallSize).toInt(), smallSize.toInt())
        }

        fun getPageTransformerDefault(config: IBannerConfig): ViewPager2.PageTransformer? = null

        fun getPageChangeCallbackDefault(config: IBannerConfig): ViewPager2.OnPageChangeCallback? = null

        fun isCircularDefault(config: IBannerConfig): Boolean = false

        fun getStartIndexDefault(config: IBannerConfig): Int = -1
    }
}
