/*
 * Supplies the support tab. Its fragment comes from a mini-app service keyed by the
 * support_tab_unique_code switch, and its indicator is a tab item using drawables found by name or
 * bundled fallbacks. getIndicatorView turns the entries of support_tab_menu_config into a red-dot
 * bitmask and, on the main thread, subscribes redDotVisibilityChanged, which toggles the red point
 * on the stored tabItem. Fragment resume and onEnter both re-request message, feedback and
 * customer-service state, and onEnter and onLeave pass tab switches on to the mini-app service.
 */
package com.calverex.smart.personal.support

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppFragmentService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.api.tab.bar.ITabItemUi
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.simple
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.personal.center.plug.api.IPersonalRedDotService
import unnamed.FeatureSwitch
import unnamed.TabIconFactory
import unnamed.TabItemFactory
import unnamed.ThreadPools

class SupportTabGetter : BaseTabWidget() {

    /**
     * Set in getIndicatorView; until then redDotVisibilityChanged has nothing to update.
     */
    private var tabItem: ITabItemUi? = null

    override fun autoPadding(): Boolean {
        return false
    }

    override fun getDeliveryCallbacks(): Int {
        return 3
    }

    override fun getFragment(): Fragment? {
        // Check if support tab is enabled via FeatureSwitch
        val isEnabled = FeatureSwitch.getBoolean("is_support_tab_enable", false)
        // The switch defaults to false, so without it the tab has no fragment.
        if (!isEnabled) {
            L.w(TAG, "support tab is not enabled, return null")
            return null
        }

        // A missing unique code or a missing mini-app service both yield a null fragment.
        val uniqueCode = FeatureSwitch.getString("support_tab_unique_code", null)
        val fragment = uniqueCode?.let {
            val miniAppService = serviceOf<AbsMiniAppFragmentService>()
            miniAppService?.getMiniAppFragment(it, Bundle().apply {
                putBoolean("setStatusBar", false)
            })
        }

        fragment?.let {
            // Each ON_RESUME of the mini-app page repeats the three red-dot requests, so the state
            // is refreshed whenever the page returns.
            it.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        L.i(TAG, "SupportTabGetter fragment onResume")
                        serviceOf<IPersonalRedDotService>()?.requestMessageNew()
                        serviceOf<IPersonalRedDotService>()?.requestFeedbackNew()
                        serviceOf<IPersonalRedDotService>()?.requestCustomerServiceNew()
                    }
                }
            })
        }

        return fragment
    }

    override fun getIndicatorView(context: Context?): View? {
        val tabItem = TabItemFactory.getInstance()
            .createTabItemUi(context) //创建一个 ITabItemUI
        // Stored before the styling and the main-thread subscription, so red-dot callbacks can
        // reach it.
        this.tabItem = tabItem
        tabItem.apply {
            setTitle(R.string.support_tab_title)
            // context must be non-null here even though the parameter is nullable.
            val normalIconRes = getResourceId(context!!, "support_tab_normal")
            val selectedIconRes = getResourceId(context, "support_tab_selected")
            // Both named drawables are needed; if either lookup gives 0, the bundled pair is used
            // with the factory's normal and selected colour filter.
            if (normalIconRes != 0 && selectedIconRes != 0) {
                setIconDrawable(TabIconFactory.createSelector(context, normalIconRes, selectedIconRes))
            } else {
                setIconDrawable(
                    R.drawable.support_tab_normal_local,
                    R.drawable.support_tab_selected_local
                )
                setIconColorFilter(TabItemFactory.getInstance().getNormalColor(), TabItemFactory.getInstance().getSelectedColor())
            }
        }

        ThreadPools.init()
        val supportTabConfig: String = FeatureSwitch.getString("support_tab_menu_config", "")
        // With no config, the indicator is returned without any red-dot subscription.
        if (supportTabConfig.isEmpty()) {
            L.e(TAG, "support_tab_config is empty, skip merge cells")
            return tabItem.contentView
        }
        // contains compares whole array entries, e.g. ["message_center","my_feedback"] sets
        // message center and feedback; qa_feedback or my_feedback both count as feedback.
        val configArray = JSON.parseArray(supportTabConfig)
        val hasMessageCenter = configArray.contains("message_center")
        val hasFeedback = configArray.contains("qa_feedback") || configArray.contains("my_feedback")
        val hasCustomerService = configArray.contains("customer_service")
        L.i(TAG, "support_tab_config contains message_center: $hasMessageCenter")
        L.i(TAG, "support_tab_config contains feedback: $hasFeedback")
        L.i(TAG, "support_tab_config contains customer_service: $hasCustomerService")
        // Runs after the view has been returned, using the flags captured above.
        Handler(Looper.getMainLooper()).post {
            val activity = context?.resolveActivity()
            if (activity != null) {
                // Red dot mask: 1 message center, 2 feedback, 4 customer service
                var type = 0
                if (hasFeedback) {
                    type = type or 2
                }
                if (hasMessageCenter) {
                    type = type or 1
                }
                if (hasCustomerService) {
                    type = type or 4
                }
                // Only a FragmentActivity gets a red-dot subscription.
                if (activity is FragmentActivity) {
                    val personalRedDotService = serviceOf<IPersonalRedDotService>()
                    if (personalRedDotService != null) {
                        L.i("personal_tab_debug", "message type:$type")
                        if (type > 0) {
                            // Both subscription lambdas pass the same mask and the same callback;
                            // the third lambda is empty.
                            activity.simple(
                                {
                                    personalRedDotService.observeRedDot(type, this@SupportTabGetter::redDotVisibilityChanged)
                                },
                                {
                                    personalRedDotService.observeRedDotState(type, this@SupportTabGetter::redDotVisibilityChanged)
                                },
                                {}
                            )
                            L.i("personal_tab_debug", "start checking personal red dot from indicator view")
                            // Fetches the current state right after subscribing instead of waiting
                            // for the first resume or enter.
                            personalRedDotService.requestMessageNew()
                            personalRedDotService.requestFeedbackNew()
                            personalRedDotService.requestCustomerServiceNew()
                        }
                    }
                }
            }
        }
        return tabItem.contentView
    }

    override fun onEnter() {
        super.onEnter()
        serviceOf<AbsHomeThemeService>()?.initSystemBarColor("support", 0)

        // The switch is read again on each enter, so a changed code takes effect the next time the
        // tab is entered.
        val uniqueCode = FeatureSwitch.getString("support_tab_unique_code", null)
        uniqueCode?.let {
            L.i("SupportTabGetter", "support_tab_unique_code onEnter: $it")
            val miniAppService = serviceOf<AbsMiniAppFragmentService>()
            miniAppService?.onTabEnter(it)
        }
        serviceOf<IPersonalRedDotService>()?.requestMessageNew()
        serviceOf<IPersonalRedDotService>()?.requestFeedbackNew()
        serviceOf<IPersonalRedDotService>()?.requestCustomerServiceNew()
    }

    override fun onLeave() {
        super.onLeave()
        // Mirrors onEnter for the mini-app service but sends no red-dot requests.
        val uniqueCode = FeatureSwitch.getString("support_tab_unique_code", null)
        uniqueCode?.let {
            L.i("SupportTabGetter", "support_tab_unique_code onLeave: $it")
            val miniAppService = serviceOf<AbsMiniAppFragmentService>()
            miniAppService?.onTabLeave(it)
        }
    }

    /**
     * getIdentifier gives 0 when the app package has no drawable of that name; exceptions are also
     * mapped to 0, and either case selects the fallback icons.
     */
    private fun getResourceId(context: Context, name: String): Int {
        return try {
            context.resources.getIdentifier(name, "drawable", context.packageName)
        } catch (e: Exception) {
            0
        }
    }

    private fun redDotVisibilityChanged(visible: Boolean) {
        L.i("personal_tab_debug", "personal red dot change to $visible")
        // A no-op while tabItem is still null.
        tabItem?.setRedPointViewVisible(visible)
    }

    companion object {
        private const val TAG = "SupportTabGetter"
    }
}
