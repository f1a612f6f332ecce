package com.calverex.smart.ipc.panelmore.view

import android.view.ViewTreeObserver
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean

/**
 * Sets up a default selected polygon detection area once the view has been laid out.
 */
class MotionRegionInitListener internal constructor(private val view: MultiScreenNapShotView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * This is called when the global layout state or the visibility of views
     * within the view tree changes
     */
    override fun onGlobalLayout() {
        // The listener is removed first so this setup runs on the first layout only.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        val bean = CameraMotionRegionBean()
        bean.setIspoly(1)
        // Nothing is added when this returns null. Otherwise the area starts selected and replaces
        // all existing areas.
        CameraPolygonDetectionAreaBean.initWithSize(view.getWidth(), view.getHeight(), bean)
            ?.let {
                it.setSelected(true)
                view.updateDetectionAreas(arrayListOf(it))
                view.refreshAreas()
            }
    }
}
