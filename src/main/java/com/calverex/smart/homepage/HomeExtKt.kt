/*
 * Resource and device helpers for the home page. The getApp* functions read resources through the
 * application from ServiceLocator. The getHome* functions read them through the activity
 * registered with injectMainActivity, and they throw IllegalStateException before one is
 * registered or after it is destroyed. The DeviceBean extensions derive BLE-X status and online
 * state from the device's meta map and flags.
 */
@file:JvmName("HomeExtKt")

package com.calverex.smart.homepage

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.getResBool
import com.calverex.smart.common.ktx.getResDimen
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.sdk.bean.DeviceBean
import unnamed.ServiceLocator

/**
 * Written only by injectMainActivity and its destroy observer, so it holds the most recently
 * injected activity until that activity is destroyed.
 */
var homeActivity: FragmentActivity? = null
    private set

private fun checkHomeActivity() {
    homeActivity ?: throw IllegalStateException("activity is null")
}

fun Context.getActivity(): Activity? = resolveActivity(this)

fun getAppBoolean(@BoolRes res: Int): Boolean =
    getResBool(res)

@ColorInt
fun getAppColor(@ColorRes res: Int): Int =
    ContextCompat.getColor(ServiceLocator.getApplication(), res)

fun getAppDimen(@DimenRes res: Int): Int =
    getResDimen(res).toInt()

fun getAppDrawable(@DrawableRes res: Int): Drawable? =
    ContextCompat.getDrawable(ServiceLocator.getApplication(), res)

fun getAppPackageName(): String =
    ServiceLocator.getApplication().packageName

fun getAppResource(): Resources =
    ServiceLocator.getApplication().resources

/** getAppPackageName(), as the add-card page names it. */
val appPackageName: String
    /**
     * The explicit JVM name stops this getter from clashing with the getAppPackageName() function,
     * which would otherwise have the same JVM signature.
     */
    @JvmName("appPackageNameValue") get() = getAppPackageName()

fun getAppString(@StringRes res: Int): String =
    getResString(res)

fun getHomeBoolean(@BoolRes res: Int): Boolean {
    checkHomeActivity()
    return homeActivity!!.resources.getBoolean(res)
}

@ColorInt
fun getHomeColor(@ColorRes res: Int): Int {
    checkHomeActivity()
    return ContextCompat.getColor(homeActivity!!, res)
}

fun getHomeString(@StringRes res: Int): String {
    checkHomeActivity()
    return homeActivity!!.getString(res)
}

/**
 * When each injected activity is destroyed, it sets the field to null if the field still holds
 * that activity.
 */
fun injectMainActivity(activity: FragmentActivity) {
    activity.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
        override fun onDestroy(owner: LifecycleOwner) {
            // The identity check keeps a newer activity in place: if A is injected and then B,
            // destroying A leaves B.
            if (homeActivity === activity) {
                homeActivity = null
            }
        }
    })

    homeActivity = activity
}

/**
 * Counts as BLE-X whenever the "ext_module_in" key has a non-null value, whatever that value is.
 */
val DeviceBean.isBleXDevice: Boolean
    get() = this.meta?.get("ext_module_in") != null

/**
 * Compares the stored value with an Int by equals, so a stored value of another type, such as the
 * Long 1L, never matches.
 */
fun DeviceBean.isBleXDeviceWithStatus(status: Int) =
    this.meta?.get("ext_module_in") == status

val DeviceBean.isDeviceOnline: Boolean
    get() = when {
        // For BLE, mesh and beacon devices, a BLE-X device with status 1 uses isOnline. A Wi-Fi
        // device uses isCloudOnline when isBlueMeshWifi is set and isOnline when it is not. A
        // device without Wi-Fi always counts as online.
        isBluetooth || isBleMesh || isBeacon -> {//低功耗设备
            if (isBleXDeviceWithStatus(1)) {//是BLE-X设备
                isOnline
            } else {
                if (productBean.hasWifi()) {
                    if (isBlueMeshWifi) { //蓝牙 wifi
                        isCloudOnline
                    } else {
                        isOnline
                    }
                } else { //非双模设备
                    true
                }
            }
        }
        else -> {
            // Every other device type reports isOnline directly.
            isOnline
        }
    }

fun getAppString(@StringRes res: Int, vararg args: Any) =
    getResString(res, *args)
