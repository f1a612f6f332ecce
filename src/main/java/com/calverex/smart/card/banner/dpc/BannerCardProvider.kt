/*
 * Configures a ViewPager2 banner carousel. onCreate reads the rotation interval, and the page
 * callback records the selected index and posts a LowCarbonBannerEvent on the SDK event bus when
 * the carousel settles on the card with id "ty_low_carbon". In display mode 1, the interval comes
 * from the "home_banner_config" feature switch, with a bundled default string as its fallback;
 * other modes use 3.
 */
package com.calverex.smart.card.banner.dpc

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.card.banner.dpc.base.BaseBannerCardProvider
import com.calverex.smart.common_card_dpc.R
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.sdk.ThingSdk
import org.json.JSONObject
import unnamed.FeatureSwitch
import unnamed.LowCarbonBannerEvent

/**
 * The Banner card provider uses the ViewPager2 carousel to implement the Banner effect
 */
class BannerCardProvider : BaseBannerCardProvider() {
    /**
     * Stays 0 if the config string fails to parse as JSON or has no rotation_interval, because
     * optInt returns 0 for a missing key and the exception is caught in onCreate.
     */
    private var rotationInterval = 0

    override fun getPageChangeListener(): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            /**
             * Index seen at the previous scroll-state change; it starts at -1, so the first settle
             * on the low-carbon card counts as new.
             */
            private var previousPosition = -1
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                val visibleIndex = getSelectedIndex()
                StringBuilder().append("onPageScrollStateChanged: ").append(state).append(", ")
                    .append(visibleIndex)

                // The event needs three things together: the idle state, the low-carbon card
                // visible, and an index different from last time. Repeated idle callbacks on the
                // same page therefore post nothing.
                if (state == ViewPager2.SCROLL_STATE_IDLE
                    && getCardIdAt(visibleIndex) == "ty_low_carbon"
                    && previousPosition != visibleIndex
                ) {
                    ThingSdk.getEventBus().post(LowCarbonBannerEvent())
                }
                previousPosition = visibleIndex
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (getSelectedIndex() != position) {
                    StringBuilder().append("onPageSelected: ").append(position)
                }
                setSelectedIndex(position)
            }
        }
    }

    override fun getAutoScrollInterval(): Long {
        // Multiplies by 1000, so an interval of 3 becomes 3000.
        return 1000 * rotationInterval.toLong()
    }

    override fun isAutoScrollDisabled(): Boolean {
        return rotationInterval > 0
    }

    override fun onCreate(context: Context?, container: IContainer?, extParam: ExtParam) {
        super.onCreate(context, container, extParam)
        try {
            if (getDisplayMode() == 1) {
                val config = FeatureSwitch.getConfig(
                    "home_banner_config", mContext!!.getString(R.string.default_home_banner_config)
                )
                val hromeBanner = JSONObject(config)
                rotationInterval = hromeBanner.optInt("rotation_interval")
                L.i(TAG, "autoRotation:$rotationInterval ,$config")
            } else {
                rotationInterval = 3
                L.i(TAG, "default autoRotation:$rotationInterval")
            }
        } catch (e: Exception) {
            L.e(TAG, "banner parse error:" + e.localizedMessage)
        }
    }

    companion object {
        private const val TAG = "BannerCardProvider"
    }
}
