/*
 * Shows the scan pop view when a BLE scan reports a ready device, but only while the device-list
 * container is visible and the ad block is not showing. The constructor observes the fragment
 * lifecycle and registers for container visibility changes, and onDestroy removes the visibility
 * listener. startListen must be called before any scanning starts. Each ready device passes
 * through a role check before a new ScanPopView is queued with the pop view service.
 */
package com.calverex.smart.homepage

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IContainerVisibilityListener
import com.calverex.smart.home.AbsPopViewService
import com.calverex.smart.homepage.simple.DeviceReady
import com.calverex.smart.homepage.simple.SimpleBleScanLogic
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

class ScanResult(
    val fragment: Fragment,
    private val adBlock: AdBlock
) : SimpleLifecycleWrapper(), IContainerVisibilityListener {
    private var popView: ScanPopView? = null
    private var visible = false

    init {
        this.fragment.lifecycle.addObserver(this)
        // If the service is absent, visible never becomes true, so no pop view is ever queued.
        serviceOf<AbsDeviceListService>()?.addContainerVisibilityListener(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        serviceOf<AbsDeviceListService>()?.removeContainerVisibilityListener(this)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
        // Going hidden hides the current pop view and drops the reference; becoming visible again
        // does not bring it back.
        if (!visible) {
            popView?.let {
                it.hideView()
                popView = null
            }
        }
    }

    fun startListen() {
        // Each call builds a new scan logic bound to the fragment and adds its listener.
        SimpleBleScanLogic(fragment, object : DeviceReady {
            override fun onDeviceReady() {
                L.i("ScanBlock", "onDeviceReady")
                if (!adBlock.isShowing() && visible) {
                    L.i("ScanBlock", "add to pop manager")
                    // The catch covers requireActivity throwing when the fragment has no activity
                    // at this point.
                    try {
                        serviceOf<AbsFamilyService>()?.roleManager?.checkRoleAndRun(
                            fragment.requireActivity(),
                            {
                                serviceOf<AbsPopViewService>()?.let { pvs ->
                                    val srcV = ScanPopView(fragment.requireActivity()).apply {
                                        // Stored so onVisibilityChanged can hide it; a later ready
                                        // device overwrites this reference.
                                        popView = this
                                    }
                                    pvs.addPopView(srcV)
                                }
                            },
                            { },
                            { },
                            { }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }).addListener()
    }
}
