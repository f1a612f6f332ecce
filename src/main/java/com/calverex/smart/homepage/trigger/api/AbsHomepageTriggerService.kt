package com.calverex.smart.homepage.trigger.api

import android.app.Activity
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.homepage.trigger.api.enums.DeviceTriggerEnum
import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum
import com.calverex.smart.homepage.trigger.api.enums.TabChangedEnum
import com.calverex.smart.homepage.trigger.api.listener.DevicesListener
import com.calverex.smart.homepage.trigger.api.listener.ILifecycleListener
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener
import com.calverex.smart.homepage.trigger.api.listener.PermissionResultCallback
import unnamed.BaseService

/**
 * 首页各个生命周期触发的通知服务
 */
abstract class AbsHomepageTriggerService : BaseService() {

    /**
     * 首页各个生命周期触发通知
     * @param activity 当前界面的activity
     * @param homeBean 当前选定的home
     */
    abstract fun fireDevicesTrigger(activity: Activity?, homeBean: HomeBean?, trigger: DeviceTriggerEnum)

    /**
     * 首页各个生命周期触发通知
     * @param activity 当前界面的activity
     * @param trigger 触发的类型
     */
    abstract fun fireDevicesTrigger(activity: Activity?, trigger: DeviceTriggerEnum)

    /**
     * 触发 [fragment] 的生命周期通知
     *
     * @param activity 当前Fragment所依附的activity
     * @param fragment 要通知的生命周期的Fragment
     * @param trigger 触发的类型
     */
    abstract fun fireLifecycle(activity: Activity?, fragment: Fragment,
                               trigger: FragmentLifecycleEnum)

    /**
     * 注册生命周期通知监听器
     *
     * @param listener 相应的回调
     */
    abstract fun registerLifecycleListener(listener: ILifecycleListener)

    /**
     * 移除生命周期通知监听器
     *
     * @param listener 相应的回调
     */
    abstract fun unregisterLifecycleListener(listener: ILifecycleListener)


    /**
     * 触发Activity权限申请结果通知
     *
     * @param activity 申请权限的Activity
     * @param requestCode 申请权限的请求码
     * @param permissions 申请权限的数组
     * @param grantResults 权限申请的结果
     */
    abstract fun fireRequestPermissionsResult(activity: FragmentActivity,
                                              requestCode: Int,
                                              @NonNull permissions: Array<out String>,
                                              @NonNull grantResults: IntArray)

    /**
     * 注册权限申请结果回调事件
     *
     * @param callback Activity权限申请结果回调
     */
    abstract fun registerRequestPermissionsResultCallback(callback: PermissionResultCallback)

    /**
     * 移除权限申请结果回调事件
     *
     * @param callback Activity权限申请结果回调
     */
    abstract fun unregisterRequestPermissionsResultCallback(callback: PermissionResultCallback)

    /**
     * 触发Tab切换的事件
     *
     * @param activity
     * @param trigger trigger的状态[TabChangedEnum]
     */
    abstract fun fireTabChanged(activity: Activity?, trigger: TabChangedEnum)

    /**
     * 注册Tab切换的监听
     *
     * @param listener tab变化的监听[ITabChangedListener]
     */
    abstract fun registerTabChangedListener(listener: ITabChangedListener)

    /**
     * 移除Tab切换的监听
     *
     * @param listener tab变化的监听[ITabChangedListener]
     */
    abstract fun unregisterTabChangedListener(listener: ITabChangedListener)

    /**
     * register devices data listener
     *
     * @param listener
     */
    abstract fun registerDevicesListener(listener: DevicesListener)

    /**
     * unregister devices data listener
     *
     * @param listener
     */
    abstract fun unregisterDevicesListener(listener: DevicesListener)
}
