/*
 * Watches activity lifecycle events for one fully qualified activity class name and turns them
 * into pop view events. Creating a matching activity fires showListener. Pausing it while it is
 * finishing unregisters this callback and fires dismissListener with false.
 */
package com.calverex.smart.homepage.popview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calverex.smart.homepage.popview.api.OnPopViewDismissListener
import com.calverex.smart.homepage.popview.api.OnPopViewShowListener

internal class SimpleActivityLifecycleCallback(private val name: String) : Application.ActivityLifecycleCallbacks {

    /**
     * 弹框消失监听器
     */
    var dismissListener: OnPopViewDismissListener? = null

    /**
     * 弹框展现监听器
     */
    var showListener: OnPopViewShowListener? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The match is on the exact class name, so subclasses and all other activities are
        // ignored.
        if (activity.javaClass.name == name) {
            StringBuilder().append(activity.javaClass.name).append(" is showing")
            showListener?.onShow()
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        if (activity.javaClass.name == name) {
            // Only a pause during finishing counts as a dismissal. An ordinary pause, such as
            // moving to another screen, leaves the callback registered.
            if (activity.isFinishing){
                activity.application.unregisterActivityLifecycleCallbacks(this)
                dismissListener?.onDismiss(false)
                StringBuilder().append(activity.javaClass.name)
                    .append(" was destroyed")
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
    }
}
