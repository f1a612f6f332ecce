/*
 * Activity lifecycle listener that watches finishing activities only while listen is true. When
 * one of the device or camera panel activities closes, it fires OnPanelClose and turns listen off.
 * During each listening session it tolerates one finishing activity from the ignore list, the
 * activator entrance or QR capture screens, before a panel closes.
 */
package com.calverex.smart.homepage.common.block.inner

import android.app.Activity
import com.calverex.smart.api.start.LauncherApplicationAgent
import com.calverex.smart.homepage.api.log

/**
 * panel close
 *
 */
internal class PanelActivityCallback(private val onPanelClose: OnPanelClose) :
    LauncherApplicationAgent.ActivityLifecycleCallbacksAdapter() {

    private var ignoredOnce: Boolean = false

    /**
     * Setting listen to true clears ignoredOnce, so each new session again tolerates one ignored
     * activity.
     */
    var listen: Boolean = false
        set(value) {
            field = value
            if (value) {
                ignoredOnce = false
            }
        }

    private val capture = arrayListOf(
        "com.calverex.smart.scankit.qrcode.activity.CaptureActivity",
        "com.calverex.smart.mlkit.qrcode.activity.CaptureActivity"
    )

    private val panels = arrayListOf(
        "com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity",
        "com.calverex.smart.panel.react_native.ui.ThingRCTSmartPanelHDActivity",
        "com.calverex.smart.ipc.camera.rnpanel.activity.ThingRCTSmartCameraPanelActivity",
        "com.calverex.smart.ipc.camera.rnpanel.activity.ThingRCTSmartCameraHDPanelActivity"
    )

    /**
     * Holds the two activator screens plus every capture entry.
     */
    private val ignore = arrayListOf(
        "com.calverex.smart.activator.entrance.activity.ActivatorEntranceActivity",
        "com.calverex.smart.activator.home.entrance.activity.ActivatorHomeActivity"
    ).apply {
        addAll(capture)
    }

    override fun onActivityPaused(activity: Activity) {
        if (!listen) {
            return
        }
        // Pauses of activities that are not finishing, such as moving to another screen, are
        // skipped.
        if (activity.isFinishing) {
            log("SceneRecommend", "finish ${activity.javaClass.name}")
            // Example: a finishing CaptureActivity sets ignoredOnce and returns. A later finishing
            // ThingRCTSmartPanelActivity then fires onPanelClose and stops listening. A second
            // ignored activity before any panel falls through and is logged as not panel.
            if (!ignoredOnce && ignore.contains(activity.javaClass.name)) {
                log("SceneRecommend", "wait for panel close")
                ignoredOnce = true
                return
            }
            if (panels.contains(activity.javaClass.name)){
                onPanelClose.onPanelClose()
                listen = false
                return
            }
            log("SceneRecommend", "not panel")
        }
    }
}
