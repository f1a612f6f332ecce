/*
 * Runs the home tab as a Hilt fragment that tracks its own visibility and sends each change to the
 * device-list service. The flag selfVisible is set by tab enter and leave and by
 * setUserVisibleHint, and it is also the answer to isContainerVisible. The device-list service
 * calls back through a visibility listener, and the status bar color is applied again whenever
 * that callback reports visible. The listener is registered on attach and removed in onDestroy. A
 * stat event with the current home id is sent on every start and on every tab entry.
 */
package com.calverex.smart.homepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IContainerVisibilityListener
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.homepage.api.AbsHomeLogicService
import com.calverex.smart.homepage.api.VisibleContainer
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener
import com.calverex.smart.homepage.utils.StatUtil
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityStack

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), ITabChangedListener, VisibleContainer {

    /**
     * Resolved once on first use and cached, even when it is null; with null, every visibility
     * update is skipped.
     */
    private val deviceService: AbsDeviceListService? by lazy { serviceOf() }

    private var selfVisible = false

    /**
     * Lazy, so the same instance is given to both addContainerVisibilityListener and
     * removeContainerVisibilityListener.
     */
    private val listener by lazy {
        object : IContainerVisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                if (visible) {
                    initStatusBar()
                }
            }
        }
    }

    override fun onCustomAttach(context: Context) {
        serviceOf<AbsHomeLogicService>()?.onFragmentCreated(this, false)
        serviceOf<AbsDeviceListService>()?.addContainerVisibilityListener(listener)
    }

    override fun onDestroy() {
        Skeleton.onDestroy()
        serviceOf<AbsDeviceListService>()?.removeContainerVisibilityListener(listener)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skeleton gets the view before the superclass does; the cast needs the root view to be a
        // ViewGroup and throws ClassCastException otherwise.
        Skeleton.onViewCreated(
            requireContext(),
            view as ViewGroup
        )
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        expose()
    }

    /**
     * Requires AbsFamilyService to be available, because the !! throws when serviceOf returns
     * null.
     */
    private fun expose() = serviceOf<AbsFamilyService>()!!.let {
        StatUtil.setStatEvent(
            "thing_i7tulbdxb7lgtlb6dl1uytri3vizend7",
            mapOf("homeId" to it.getCurrentHomeId().toString())
        )
    }

    override fun onTabEnter(activity: Activity?) {
        expose()
        selfVisible = true
        deviceService?.setContainerVisible(selfVisible)
    }

    override fun onTabLeave(activity: Activity?) {
        selfVisible = false
        deviceService?.setContainerVisible(selfVisible)
    }


    fun initStatusBar() {
        serviceOf<AbsHomeThemeService>()?.run {
            initSystemBarColor(
                "status_bar_thing_device",
                0
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ActivityStack handles the result only for this request code with this result code; any
        // other result goes only to the superclass.
        if (requestCode == 12340 && resultCode == -2) {
            ActivityStack.handleResult()
        }
    }

    override fun isContainerVisible(): Boolean = selfVisible

    /**
     * Writes the same flag as the tab callbacks, so whichever of these runs last decides what
     * isContainerVisible returns.
     */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        selfVisible = isVisibleToUser
        deviceService?.setContainerVisible(selfVisible)
    }

}
