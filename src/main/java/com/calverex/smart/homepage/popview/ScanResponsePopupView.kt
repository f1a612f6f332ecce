/*
 * Scan response pop view tied to the device discover activity's class name. When showing is
 * allowed and the home fragment is a visible container, it registers the lifecycle callback and
 * reports the activity to ActionTracker. When showing is blocked, it starts an auto scan instead.
 */
package com.calverex.smart.homepage.popview

import androidx.fragment.app.Fragment
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.VisibleContainer
import unnamed.ActionTracker

/**
 * @desc : 首页扫描弹框
 */
internal class ScanResponsePopupView constructor(
    fragment: Fragment,
    private val canShow: Boolean
) : ActivityPopupView(
    fragment,
    "com.calverex.smart.activator.auto.ui.discover.activity.ThingDeviceDiscoverActivity",
    canShow
) {

    override fun isCanShow(): Boolean {
        val currentActivity = activity.get()
        return if (currentActivity == null) false
        else if (canShow) {
            callback?.let {
                val currentFragment = fragment.get()
                if (currentFragment is VisibleContainer && currentFragment.isContainerVisible()) {
                    currentActivity.application.registerActivityLifecycleCallbacks(it)
                    ActionTracker.instance.track(currentActivity)
                }
                true
            } ?: false
        } else {
            // 不能展示弹框时，直接执行自动扫描
            serviceOf(AbsHomeCommonLogicService::class)?.executeBlock("start_auto_scan", null)
            false
        }
    }
}
