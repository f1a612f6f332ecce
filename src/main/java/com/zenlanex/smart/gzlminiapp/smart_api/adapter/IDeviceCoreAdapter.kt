package com.zenlanex.smart.gzlminiapp.smart_api.adapter

import android.app.Activity
import android.os.Bundle

/**
 * What the mini app container asks of the app about devices and groups (GZLMiniAppAdapterInjectService
 * hands it MiniAppDeviceAdapter): their product id, name, panel info and language pack time, whether
 * they exist, and opening their panels.
 */
interface IDeviceCoreAdapter {
    /** The product id of the device, else of the group. */
    fun getProductId(deviceId: String?, groupId: Long?): String?

    fun J(activity: Activity?, deviceId: String?, bundle: Bundle?, miniAppId: String?)

    /** The panel info (ui) of a product. */
    fun getProductUi(productId: String?): String?

    /** Whether the device or the group exists. */
    fun deviceOrGroupExists(deviceId: String?, groupId: Long?): Boolean

    /** Whether the group exists. */
    fun groupExists(groupId: Long?): Boolean

    /** The panel info (ui) of the device's product, else of the group's. */
    fun getPanelUi(deviceId: String?, groupId: Long?): String?

    /** Whether the device exists. */
    fun deviceExists(devId: String?): Boolean

    fun i0(activity: Activity?, deviceId: String?, bundle: Bundle?, miniAppId: String?)

    /** The name of the device, else of the group. */
    fun getName(deviceId: String?, groupId: Long?): String?

    /** The language pack time of the device's product, else of the group's. */
    fun getProductI18nTime(deviceId: String?, groupId: Long?): Long

    /** Opens the device's panel as the mini app miniAppId's. */
    fun openDevicePanel(activity: Activity?, deviceId: String?, bundle: Bundle?, miniAppId: String?)

    /** Whether the device is a virtual (experience) one. */
    fun isVirtualExperience(deviceId: String?): Boolean

    /** Opens the group's mini app panel. */
    fun openGroupMiniAppPanel(activity: Activity?, groupId: Long?, bundle: Bundle?, miniAppId: String?)

    /** Opens the group's panel. */
    fun openGroupPanel(activity: Activity?, groupId: Long?, bundle: Bundle?)
}
