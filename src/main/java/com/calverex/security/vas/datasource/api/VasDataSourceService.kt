/*
 * Describes what the module needs from its host. Subclasses must supply the home id and panel
 * opening. The camera cover, user icon, home device list and logout have defaults built on bundled
 * drawables and the home SDK.
 */
package com.calverex.security.vas.datasource.api

import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import com.calverex.security.vas.R
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import unnamed.BaseService

abstract class VasDataSourceService : BaseService() {

    /**
     * 获取相机封面资源
     */
    @DrawableRes
    open fun getCameraCoverRes(): Int {
        return R.drawable.vas_camera_cover_placeholder
    }

    /**
     * 获取用户图标
     */
    @DrawableRes
    open fun getUserIconRes(): Int {
        return R.drawable.vas_user_icon_default
    }

    /**
     * 获取家庭ID
     */
    abstract fun getHomeId(): Long

    /**
     * 打开设备面板
     */
    abstract fun openPanel(activity: Activity, device: DeviceBean)

    /**
     * 获取家庭设备
     */
    open fun getHomeDevices(): List<DeviceBean> {
        // Uses the subclass's getHomeId; if the SDK has no home bean for that id, or it has no
        // device list, an empty list is returned.
        return ThingHomeSdk.getDataInstance().getHomeBean(getHomeId())?.deviceList ?: emptyList()
    }

    /**
     * 退出登录
     */
    open fun logout(context: Context) {
        // The default logout discards the result, because both callback methods of
        // EmptyLogoutCallback do nothing.
        ThingHomeSdk.getUserInstance().logout(EmptyLogoutCallback())
    }

    private val initialized = true

    class EmptyLogoutCallback : ILogoutCallback {
        override fun onSuccess() {}
        override fun onError(errorCode: String, errorMsg: String) {}

    }
}
