/*
 * Answers device and group queries for the mini-app layer and opens panels for it. Lookups use two
 * plugin services fetched when the adapter is built. Methods taking both ids try the device id
 * first and fall back to the group id, returning null, false or 0 when neither resolves. Panel
 * methods look up the panel caller service on each call and pass it the resolved bean or a
 * PanelUiBean they build.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IDeviceCoreAdapter
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingGroupPlugin
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.panelcaller.bean.PanelUiBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.sdk.bean.UiInfo

class MiniAppDeviceAdapter : IDeviceCoreAdapter {
    private val devicePlugin = PluginManager.service(IThingDevicePlugin::class.java)
    private val groupPlugin = PluginManager.service(IThingGroupPlugin::class.java)

    private fun getDeviceBean(devId: String?): DeviceBean? {
        return devicePlugin.thingSmartDeviceInstance.getDev(devId)
    }

    private fun getGroupBean(groupId: Long?): GroupBean? {
        // A null id returns null without touching the group cache.
        return if (groupId != null) groupPlugin.groupCacheInstance.getGroupBean(groupId) else null
    }

    private fun getProductBean(pid: String?): ProductBean? {
        return devicePlugin.thingSmartDeviceInstance.getProductBean(pid)
    }

    /**
     * A resolved device wins even if a group id is also given, and an unknown device falls
     * through, so an unknown device plus a known group returns the group's productId.
     */
    override fun getProductId(deviceId: String?, groupId: Long?): String? {
        if (deviceId != null) {
            getDeviceBean(deviceId)?.let { return it.productId }
        }
        return if (groupId != null) getGroupBean(groupId)?.productId else null
    }

    /**
     * Same steps as i0: the device bean, null if unknown, goes to goMiniAppPanel with the bundle
     * and the mini-app id.
     */
    override fun J(activity: Activity?, deviceId: String?, bundle: Bundle?, miniAppId: String?) {
        val caller = ServiceLocator.findServiceByInterface<Any>(AbsPanelCallerService::class.java.name) as AbsPanelCallerService
        caller.goMiniAppPanel(activity, getDeviceBean(deviceId), bundle, miniAppId)
    }

    override fun getProductUi(productId: String?): String? {
        // Uses thingDeviceDataInstance and fetches the plugin again on each call instead of using
        // devicePlugin; a null or empty productId returns null before any lookup.
        return if (productId.isNullOrEmpty()) null else PluginManager.service(IThingDevicePlugin::class.java)?.thingDeviceDataInstance?.getProductBean(productId)?.uiInfo?.ui
    }

    override fun deviceOrGroupExists(deviceId: String?, groupId: Long?): Boolean {
        if (deviceId != null && deviceExists(deviceId)) {
            return true
        }
        return groupId != null && groupExists(groupId)
    }

    override fun groupExists(groupId: Long?): Boolean {
        return if (groupId != null) getGroupBean(groupId) != null else false
    }

    override fun getPanelUi(deviceId: String?, groupId: Long?): String? {
        if (deviceId != null) {
            // A known device whose productBean or ui is null returns null without trying the
            // group.
            getDeviceBean(deviceId)?.let { return it.productBean?.uiInfo?.ui }
        }
        // For a group, the UI is reached by looking up the product bean for the group's productId.
        return if (groupId != null) getGroupBean(groupId)?.let { getProductBean(it.productId) }?.uiInfo?.ui else null
    }

    override fun deviceExists(devId: String?): Boolean {
        return getDeviceBean(devId) != null
    }

    override fun i0(activity: Activity?, deviceId: String?, bundle: Bundle?, miniAppId: String?) {
        val caller = ServiceLocator.findServiceByInterface<Any>(AbsPanelCallerService::class.java.name) as AbsPanelCallerService
        caller.goMiniAppPanel(activity, getDeviceBean(deviceId), bundle, miniAppId)
    }

    override fun getName(deviceId: String?, groupId: Long?): String? {
        if (deviceId != null) {
            getDeviceBean(deviceId)?.let { return it.name }
        }
        return if (groupId != null) getGroupBean(groupId)?.name else null
    }

    override fun getProductI18nTime(deviceId: String?, groupId: Long?): Long {
        if (deviceId != null) {
            getDeviceBean(deviceId)?.let { return it.i18nTime }
        }
        // Yields 0 when neither id resolves or when the group's product bean is missing.
        return if (groupId != null) getGroupBean(groupId)?.let { getProductBean(it.productId) }?.getI18nTime() ?: 0L else 0L
    }

    override fun openDevicePanel(activity: Activity?, deviceId: String?, bundle: Bundle?, miniAppId: String?) {
        val caller = ServiceLocator.findServiceByInterface<Any>(AbsPanelCallerService::class.java.name) as AbsPanelCallerService

        // Built from device lookups only, so an unknown device gives pid null and i18nTime 0; the
        // group id is never consulted.
        val uiBean = PanelUiBean().apply {
            pid = getProductId(deviceId, null)
            i18nTime = getProductI18nTime(deviceId, null)
            // The UiInfo type is fixed, and the mini-app id is stored as its biz client id.
            uiInfo = UiInfo().apply { type = "SMART_MINIPG" }.also { it.setBizClientId(miniAppId) }
        }

        caller.goPanel(activity, deviceId, uiBean, bundle, null, false)
    }

    override fun isVirtualExperience(deviceId: String?): Boolean {
        val deviceBean = getDeviceBean(deviceId) ?: return false
        return deviceBean.isVirtualExperience
    }

    override fun openGroupMiniAppPanel(activity: Activity?, groupId: Long?, bundle: Bundle?, miniAppId: String?) {
        val caller = ServiceLocator.findServiceByInterface<Any>(AbsPanelCallerService::class.java.name) as AbsPanelCallerService
        caller.goMiniAppPanel(activity, getGroupBean(groupId), false, bundle, miniAppId)
    }

    override fun openGroupPanel(activity: Activity?, groupId: Long?, bundle: Bundle?) {
        val caller = ServiceLocator.findServiceByInterface<Any>(AbsPanelCallerService::class.java.name) as AbsPanelCallerService
        caller.goPanel(activity, getGroupBean(groupId), false, bundle)
    }
}
