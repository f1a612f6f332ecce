/*
 * A pop view that, once shown, watches every activity in the application to decide whether it may
 * stay and when to remove itself. showView registers the lifecycle callbacks and logs an event.
 * isCanShow returns a flag that the callbacks clear when a non-home activity stops and set again
 * when the home activity starts. Destroying the discover activity ends the view, which unregisters
 * the callbacks before hiding.
 */
package com.calverex.smart.homepage

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calverex.smart.home.BasePopView
import unnamed.ActionTracker

internal class ScanPopView(private val activity: Activity) : BasePopView(327680) {

    override fun showView() {
        activity.application.registerActivityLifecycleCallbacks(callback)
        //记录事件
        ActionTracker.logScanDeviceBannerPop(activity)
    }

    override fun tag(): String = "scan"

    override fun isCanShow(): Boolean = isVisible

    private val discoverActivity = "ThingDeviceDiscoverActivity"

    private val homeActivity = "FamilyHomeActivity"

    /**
     * Set once the discover activity has been created; after that, any later activity creation is
     * let through.
     */
    private var hit = false

    private var isVisible = true

    /**
     * Lazy, so the same callbacks instance is passed to both register and unregister.
     */
    private val callback by lazy {
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The first activity created after showing must be the discover activity,
                // otherwise the view destroys itself at once.
                if (activity.javaClass.simpleName == discoverActivity || hit) {
                    hit = true
                } else {
                    destroy()
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity.javaClass.simpleName == homeActivity) {
                    isVisible = true
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // Stopping the home activity leaves the flag unchanged, so it stays true while
                // home is only in the background.
                if (activity.javaClass.simpleName != homeActivity) {
                    isVisible = false
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity.javaClass.simpleName == discoverActivity) {
                    //如果收到页面消失的声明
                    destroy()
                }
            }

        }
    }

    /**
     * 自销毁
     */
    internal fun destroy() {
        activity.application.unregisterActivityLifecycleCallbacks(callback)
        hideView()
    }
}
