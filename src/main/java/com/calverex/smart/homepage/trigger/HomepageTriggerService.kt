/*
 * Routes homepage events to listeners. Fragment lifecycle triggers go through a RealDispatcher,
 * while permission results and tab switches are looped over listeners held by singleton managers.
 * Lifecycle and tab listeners are registered with those managers. Permission callbacks and device
 * listeners are wrapped and handed to services found through serviceOf, and each wrapper compares
 * equal by the listener it holds. Exceptions from permission callbacks are logged rather than
 * propagated.
 */
package com.calverex.smart.homepage.trigger

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.proxy.api.AbsHomeProxyService
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.enums.DeviceTriggerEnum
import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.calverex.smart.homepage.trigger.api.enums.TabChangedEnum
import com.calverex.smart.homepage.trigger.api.listener.DevicesListener
import com.calverex.smart.homepage.trigger.api.listener.ILifecycleListener
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener
import com.calverex.smart.homepage.trigger.api.listener.PermissionResultCallback
import com.calverex.smart.homepage.trigger.chain.RealDispatcher
import com.calverex.smart.homepage.trigger.manager.LifecycleListenerManager
import com.calverex.smart.homepage.trigger.manager.PermissionResultCallbackManager
import com.calverex.smart.homepage.trigger.manager.TabChangedListenerManager
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 *@Desc 首页各个生命周期触发的通知服务
 */
@ThingService
class HomepageTriggerService : AbsHomepageTriggerService() {

    /**
     * Passes a null homeBean to the three-argument overload.
     */
    override fun fireDevicesTrigger(activity: Activity?, trigger: DeviceTriggerEnum) {
        fireDevicesTrigger(activity, null, trigger)
    }

    override fun fireDevicesTrigger(activity: Activity?, homeBean: HomeBean?, trigger: DeviceTriggerEnum) {
        // No-op.
    }

    /**
     * Returns without dispatching when no lifecycle listener is registered or the activity is
     * null. Otherwise it builds a new RealDispatcher for this activity and fragment on every call
     * and gives it the trigger.
     */
    override fun fireLifecycle(activity: Activity?, fragment: Fragment, trigger: FragmentLifecycleEnum) {
        "fireLifecycle -> %s".format(trigger.name)
        val manager = LifecycleListenerManager.Initializer.INSTANCE
        if (!manager.hasListener) {
            return
        }
        activity ?: return
        val dispatcher = RealDispatcher(activity, fragment)
        dispatcher.dispatch(trigger)
    }

    override fun registerLifecycleListener(listener: ILifecycleListener) {
        LifecycleListenerManager.Initializer.INSTANCE.registerLifecycleListener(listener)
    }

    override fun unregisterLifecycleListener(listener: ILifecycleListener) {
        LifecycleListenerManager.Initializer.INSTANCE.unregisterLifecycleListener(listener)
    }

    /**
     * Callbacks from the manager are handled in turn. A failure in one is caught inside
     * handlePermissionResultTrigger, so later callbacks still receive the result.
     */
    override fun fireRequestPermissionsResult(activity: FragmentActivity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        "fireRequestPermissionsResult -> reqCode: %d".format(requestCode)

        val manager = PermissionResultCallbackManager.Initializer.INSTANCE
        if (!manager.hasCallback) {
            return
        }

        for (callback in manager.getRequestPermissionsResultCallbackList()) {
            handlePermissionResultTrigger(callback, activity, requestCode, permissions, grantResults)
        }
    }

    /**
     * A new PermissionCallbackProxy is created on every call. If serviceOf finds no
     * AbsHomeProxyService, the registration is silently dropped.
     */
    override fun registerRequestPermissionsResultCallback(callback: PermissionResultCallback) {
        serviceOf(AbsHomeProxyService::class)?.registerPermissionCallback(PermissionCallbackProxy(callback))
    }

    /**
     * The fresh proxy compares equal to the one built when the same callback was registered,
     * because PermissionCallbackProxy takes its equality and hash from the wrapped callback.
     */
    override fun unregisterRequestPermissionsResultCallback(callback: PermissionResultCallback) {
        serviceOf(AbsHomeProxyService::class)?.unregisterPermissionCallback(PermissionCallbackProxy(callback))
    }

    /**
     * An api PermissionResultCallback whose target is this activity gets the overload that also
     * receives the activity. Any other callback, including one whose target is a different
     * activity, gets the plain three-argument ActivityCompat overload.
     */
    private fun handlePermissionResultTrigger(
        cb: ActivityCompat.OnRequestPermissionsResultCallback,
        activity: FragmentActivity, requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any Exception from a callback is logged under TAG and swallowed, so the caller's loop
        // goes on to the next callback.
        try {
            if (cb is PermissionResultCallback
                && cb.target == activity) {
                cb.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
            } else {
                cb.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } catch (e: Exception) {
            L.e(TAG, e.message, e)
        }
    }

    /**
     * Unlike fireLifecycle, a null activity is not filtered here and is passed through to every
     * listener.
     */
    override fun fireTabChanged(activity: Activity?, trigger: TabChangedEnum) {
        "fireTabChanged -> %s".format(trigger.name)

        val manager = TabChangedListenerManager.Initializer.INSTANCE
        if (!manager.hasListener) {
            return
        }

        for (listener in manager.getTabChangedListenerList()) {
            handleTabChanged(activity, listener, trigger)
        }
    }

    override fun registerTabChangedListener(listener: ITabChangedListener) {
        TabChangedListenerManager.Initializer.INSTANCE.registerTabChangedListener(listener)
    }

    override fun unregisterTabChangedListener(listener: ITabChangedListener) {
        TabChangedListenerManager.Initializer.INSTANCE.unregisterTabChangedListener(listener)
    }

    /**
     * ENTER maps to onTabEnter and LEAVE maps to onTabLeave. Any other TabChangedEnum value is
     * ignored.
     */
    private fun handleTabChanged(
        activity: Activity?, item: ITabChangedListener, trigger: TabChangedEnum) {
        when (trigger) {
            TabChangedEnum.ENTER -> item.onTabEnter(activity)
            TabChangedEnum.LEAVE -> item.onTabLeave(activity)
            else -> {}
        }
    }

    /**
     * The listener is wrapped in an ObserverBridge and observed under the "home_data" key. Nothing
     * happens if the common logic service is not found.
     */
    override fun registerDevicesListener(listener: DevicesListener) {
        serviceOf(AbsHomeCommonLogicService::class)?.addDataObserver("home_data", ObserverBridge(listener))
    }

    /**
     * This new ObserverBridge compares equal to the one created at registration for the same
     * listener, since equality is delegated to the listener.
     */
    override fun unregisterDevicesListener(listener: DevicesListener) {
        serviceOf(AbsHomeCommonLogicService::class)?.removeDataObserver("home_data", ObserverBridge(listener))
    }

    companion object {
        const val TAG = "HomepageTriggerService"
    }
}
