/*
 * Watches the "start_auto_scan" data channel through the home common logic service and calls the
 * DeviceReady handler when a value arrives. The handler runs only while the fragment is resumed
 * and visible and the window fills the full screen width. addListener must be called to register
 * the lazily built observer, which is bound to the fragment's lifecycle. The secondary constructor
 * supplies a default handler that reports to ActionTracker.
 */
package com.calverex.smart.homepage.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.VisibleContainer
import unnamed.ActionTracker
import unnamed.isSplitScreen
import unnamed.logInfo
import unnamed.screenSize

/**
 * Simple scan block.
 *
 * @property fragment Fragment
 * @property deviceReady [DeviceReady]
 */
class SimpleBleScanLogic(private val fragment: Fragment, private val deviceReady: DeviceReady) {

    /**
     * The default handler does nothing unless the fragment implements VisibleContainer and reports
     * itself visible.
     */
    constructor(fragment: Fragment) : this(fragment, object : DeviceReady {
        override fun onDeviceReady() {
            if (fragment is VisibleContainer) {
                val visible = fragment.isContainerVisible
                if (visible) ActionTracker.instance.track(fragment.requireActivity())
            }
        }
    })


    private val callback: Observer<Boolean> by lazy {
        Observer {
            L.i("ScanBlock", "receive scan result")
            // The received Boolean is ignored, so any emitted value triggers the check.
            if (fragment.isResumed && fragment.isVisible) {
                val isSplitMode = isNotSplitMode()
                if (isSplitMode) {
                    L.i("ScanBlock", "notify fragment handle device ready")
                    deviceReady.onDeviceReady()
                }
            }
        }
    }

    /**
     * Returns true outside split screen, and inside it only when the decor view width equals the
     * first screenSize entry; for example, 1080 against 1080 gives true and 540 against 1080 gives
     * false.
     */
    private fun isNotSplitMode() : Boolean {
        val isSplitMode = if (fragment.requireContext().isSplitScreen()) {
            val windowWidth = fragment.requireActivity().window.decorView.width
            windowWidth == fragment.requireContext().screenSize()[0]
        } else {
            true
        }
        "is split mode:$isSplitMode".logInfo()
        return isSplitMode
    }

    fun addListener() {
        // If the service is not available, no observer is registered.
        val service = serviceOf<AbsHomeCommonLogicService>()
        service?.addDataObserver(
            "start_auto_scan",
            fragment,
            callback
        )
    }
}
