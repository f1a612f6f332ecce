/*
 * Supplies the room tab to the tab framework: a fragment, and an indicator view with a title and
 * icons. getFragment returns a fragment only when the whole-house service exists and reports room
 * tab support, and otherwise null with no setup done. It marks both the fragment and
 * RoomDevicesDataManager as tab mode and attaches LifecycleDelegator. The indicator prefers
 * drawables found by name in the app package and falls back to bundled icons tinted with the
 * factory's colors. onEnter and onLeave add tracking after the base behavior runs.
 */
package com.calverex.smart.rooms

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.calverex.smart.api.tab.BaseTabWidget
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.data.RoomDevicesDataManager
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.rooms.devices.RoomDeviceListFragment
import unnamed.RoomTabTracker
import unnamed.TabIconFactory
import unnamed.TabItemFactory

class RoomTabGetter : BaseTabWidget() {
    override fun getFragment(): Fragment? {
        val wholeHouseService =
            serviceOf(AbsWholeHouseService::class)
        return if (wholeHouseService != null && wholeHouseService.isSupportRoomTabPage) {
            val fragment = RoomDeviceListFragment()
            val bundle = Bundle()
            bundle.putBoolean("asTab", true)
            fragment.arguments = bundle
            RoomDevicesDataManager.setRoomAsTab(true)
            // The observer is added while the new fragment is still INITIALIZED, so it receives
            // every event from ON_CREATE onward.
            fragment.lifecycle.addObserver(LifecycleDelegator(fragment))
            return fragment
        } else {
            null
        }
    }

    override fun getIndicatorView(context: Context?): View {
        // context!! throws NullPointerException when the framework passes a null context.
        val ui =
            TabItemFactory.getInstance().createTabItemUi(context!!)
        // getIdentifier returns 0 for a missing resource, so the named pair is used only when both
        // are found; if either one is missing, both icons come from the bundled pair.
        var normalIconResId = 0;
        var selectedIconResId = 0;
        try {
            normalIconResId = context.getResources()
                .getIdentifier("home_adv_room_tab_normal", "drawable", context.getPackageName());
            selectedIconResId = context.getResources()
                .getIdentifier("home_adv_room_tab_selected", "drawable", context.getPackageName());
        } catch (e: Exception) {
            // a failed lookup leaves the id at 0, which selects the bundled icons below
        }

        ui.setTitle(getAppString(R.string.home_adv_room_tab))
        if (normalIconResId != 0 && selectedIconResId != 0) {
            ui.setIconDrawable(
                TabIconFactory.createIconDrawable(
                    context,
                    normalIconResId,
                    selectedIconResId
                )
            )
        } else {
            ui.setIconDrawable(R.drawable.ic_room_tab_normal, R.drawable.ic_room_tab_selected)
            // The tint is applied only in this fallback branch; drawables found by name are given
            // to TabIconFactory untinted.
            ui.setIconColorFilter(
                TabItemFactory.getInstance().normalColor,
                TabItemFactory.getInstance().selectedColor
            )
        }

        return ui.getContentView()
    }

    override fun onEnter() {
        super.onEnter()
        RoomTabTracker.trackEnter()
    }

    override fun onLeave() {
        super.onLeave()
        RoomTabTracker.trackLeave()
    }
}
