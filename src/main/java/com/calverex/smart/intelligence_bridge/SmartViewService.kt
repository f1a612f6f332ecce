/*
 * Implements the smart tab service: it builds the tab indicator (title, icons, red dot), creates
 * SmartFragment, and forwards tab enter and leave to the tab ad service and the fragment. The
 * red-dot state is saved in global MMKV under "intelligence_red_dot", so an indicator rebuilt
 * later restores it. tabItemUi keeps the latest indicator so that setRedPointVisible can update it
 * live.
 */
package com.calverex.smart.intelligence_bridge

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.advertisement.api.AbsTabAdService
import com.calverex.smart.android.base.mmkv.util.GlobalMMKVManager
import com.calverex.smart.api.tab.bar.ITabItemUi
import com.calverex.smart.common.ktx.simpleDestroy
import com.calverex.smart.intelligence.api.AbsSmartViewService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.FeatureSwitch
import unnamed.ServiceLocator
import unnamed.TabIconFactory
import unnamed.TabItemFactory

@ThingService
class SmartViewService : AbsSmartViewService() {

    private val TAG = "SmartViewService"

    /**
     * Looked up once on first use; it is null when no tab ad service is registered, and the ad
     * calls are then skipped.
     */
    private val tabAdService: AbsTabAdService? by lazy {
        ServiceLocator.getServiceManager().findServiceByInterface(AbsTabAdService::class.java.name) as AbsTabAdService?
    }

    /**
     * Cleared when a lifecycle-owning context that built it is destroyed.
     */
    private var tabItemUi: ITabItemUi? = null

    /**
     * getIdentifier returns 0 for a missing drawable, and any exception also maps to 0, which
     * makes getIndicatorView use the bundled default icons.
     */
    private fun getDrawableId(context: Context, drawableName: String) : Int {
        return try {
            context.resources.getIdentifier(drawableName, "drawable", context.packageName)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The value is saved before the live indicator is updated, so it still applies when no
     * indicator exists yet.
     */
    override fun setRedPointVisible(showRedPoint: Boolean) {
        GlobalMMKVManager.getMMKVManager().putBoolean("intelligence_red_dot", showRedPoint)
        tabItemUi?.setRedPointViewVisible(showRedPoint)
    }

    /**
     * Returns a new SmartFragment on each call.
     */
    override fun getFragment(): Fragment? {
        return SmartFragment.FACTORY.create()
    }

    override fun getIndicatorView(context: Context): View {

        // When the context has a lifecycle, a destroy callback drops tabItemUi so the service does
        // not keep that context's view; other contexts get no such cleanup.
        if (context is LifecycleOwner) {
            context.simpleDestroy {
                tabItemUi = null
            }
        }

        val normalId = getDrawableId(context, "smart_tab_normal")
        val selectedId = getDrawableId(context, "smart_tab_selected")
        tabItemUi = TabItemFactory.getInstance().createTabItemUi(context).also {
            // The feature switch picks the title, with the resource boolean as its default value.
            if (FeatureSwitch.getBoolean("support_agent_tab", context.resources.getBoolean(R.bool.flagValue))) {
                it.setTitle(R.string.defaultLabel)
            } else {
                it.setTitle(R.string.shareLabel)
            }

            // The named drawables are used only when both are found; if either is missing, the
            // bundled pair is used with the factory's normal and selected tint colors.
            if (normalId != 0 && selectedId != 0) {
                it.setIconDrawable(TabIconFactory.createStateDrawable(context, normalId, selectedId))
            } else {
                // Fallback to default icon
                it.setIconDrawable(R.drawable.smart_tab_normal_default, R.drawable.smart_tab_selected_default)
                it.setIconColorFilter(
                    TabItemFactory.getInstance().getNormalColor(),
                    TabItemFactory.getInstance().getSelectedColor()
                )
            }
        }

        // Defaults to true, so the red dot shows until false is saved through setRedPointVisible.
        val showRedPoint = GlobalMMKVManager.getMMKVManager().getBoolean("intelligence_red_dot", true)
        tabItemUi!!.setRedPointViewVisible(showRedPoint)

        return tabItemUi!!.contentView
    }

    /**
     * The ad is shown only when the fragment is attached to an activity, and the fragment's
     * onEnter runs only when it is a SmartFragment.
     */
    override fun onEnter(currentFragment: Fragment?) {
        currentFragment?.activity?.let { activity ->
            tabAdService?.showTab("smart", activity)
        }
        (currentFragment as? SmartFragment)?.onEnter()
    }

    /**
     * The ad is hidden even when the fragment is null or not a SmartFragment.
     */
    override fun onLeave(currentFragment: Fragment?) {
        tabAdService?.hideTab("smart")
        (currentFragment as? SmartFragment)?.onLeave()
    }

    override fun updateCurrentFragment(currentFragment: Fragment?) {
    }
}
