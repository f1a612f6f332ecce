/*
 * Supplies the large camera card's content by looking up the card's content id as a device in the
 * SDK cache and wrapping camera-category devices, kept in a shared camera list. setListViewManager
 * must run first: until then queryContentData returns null. It also starts the manager and
 * subscribes to the lifecycle owner, whose resume, pause, stop and destroy are passed on to the
 * manager.
 */
package com.calverex.smart.homearmed.camera.homepro

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.api.datasource.ICardDataSource
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import unnamed.HomeProCameraListViewManager

/**
 * The large camera card's content: the card's camera (its content id is the device id), kept in
 * the shared camera list; the list follows the card page's lifecycle.
 */
class HomeProLargeCameraDataSource(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner
) : ICardDataSource, DefaultLifecycleObserver {
    private var listViewManager: HomeProCameraListViewManager? = null

    /** The card's camera, or none while the home has no such camera. */
    class CameraCardContent(val camera: HomeProCameraBean) : HomeCardDataDiff {
        /**
         * Captured when the content is made, so a later change of online state makes fresh content
         * differ from the old.
         */
        private val online = camera.deviceBean.isOnline

        /**
         * Equal only for the very same camera object with the same captured online flag; a camera
         * that went offline compares unequal.
         */
        override fun hasSameContent(other: HomeCardDataDiff?): Boolean =
            other is CameraCardContent && other.camera === camera && other.online == online
    }

    fun setListViewManager(manager: HomeProCameraListViewManager) {
        listViewManager = manager
        manager.onCreate(activity, lifecycleOwner)
        // An observer added to an owner that is already resumed is brought up to its state, so
        // onResume reaches the manager right away.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun queryContentData(data: HomeCardData): HomeCardDataDiff? {
        val manager = listViewManager ?: return null
        val device = ThingHomeSdk.getDataInstance().getDeviceBean(data.cardContentId) ?: return null
        if (device.category != CAMERA_CATEGORY) return null
        // Reuses the list's camera when found; otherwise makes one with a single enter_panel item
        // (-1: not a talk item) and adds it, so later queries find it.
        val camera = manager.findCamera(device.devId) ?: HomeProCameraBean(device).also {
            it.deviceMenuList.add(CameraQuickOperaItem("enter_panel", -1))
            manager.addCamera(it)
        }
        return CameraCardContent(camera)
    }

    override fun onResume(owner: LifecycleOwner) {
        listViewManager?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        listViewManager?.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        listViewManager?.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        listViewManager?.onDestroy()
    }

    private companion object {
        /** The cameras' device category. */
        const val CAMERA_CATEGORY = "sp"
    }
}
