/*
 * Implements IDeviceDoubleControlManager by forwarding each call to a manager from
 * DeviceBusinessDataManager.getInstance(), with no state of its own. Query calls wrap the caller's
 * callback in ConvertingCallback with a mapper object that reshapes the raw result into the API
 * type. Write calls wrap it in NonConvertingCallback. checkSupportDoubleControl is the only
 * synchronous method and reads the device from the cached device service.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.control.sdk.api.IDeviceDoubleControlManager
import com.calverex.smart.device.control.sdk.api.bean.DeviceDoubleControlDPRelationResp
import com.calverex.smart.device.control.sdk.api.bean.DeviceDoubleControlGroupResp
import com.calverex.smart.device.control.sdk.api.callback.IDeviceControlCallback
import com.calverex.smart.device.control.sdk.api.callback.IDeviceControlNonCallback
import com.calverex.smart.device.multicontrol.bean.DevLinkBean
import com.calverex.smart.device.multicontrol.bean.DeviceDpInfoBean
import com.calverex.smart.interior.device.IThingDeviceDataCacheManager
import com.calverex.smart.sdk.bean.DeviceBean

class DeviceDoubleControlManagerImpl : IDeviceDoubleControlManager {

    /**
     * Returns null when the cache service is not available or has no device with this ID.
     */
    private fun findDevice(devId: String): DeviceBean? {
        return PluginManager.service(IThingDeviceDataCacheManager::class.java)
            ?.getDev(devId)
    }

    override fun getDoubleControlGroup(
        devId: String,
        spaceId: Long,
        callback: IDeviceControlCallback<DeviceDoubleControlGroupResp>
    ) {
        // The raw linked device list is turned into a group response by DoubleControlGroupMapper.
        DeviceBusinessDataManager.getInstance().deviceDoubleControlManager.queryLinkedDeviceList(
            devId,
            spaceId,
            ConvertingCallback(callback, DoubleControlGroupMapper)
        )
    }

    override fun getDoubleControlAvailableSlaveDevices(
        mainDevId: String,
        spaceId: Long,
        callback: IDeviceControlCallback<List<DevLinkBean>>
    ) {
        DeviceBusinessDataManager.getInstance().deviceDoubleControlManager.queryEnableLinkDeviceList(
            mainDevId,
            spaceId,
            ConvertingCallback(callback, LinkableDeviceListMapper)
        )
    }

    override fun updateDoubleControl(
        mainDevId: String,
        slaveDeviceIds: List<String>,
        spaceId: Long,
        callback: IDeviceControlNonCallback
    ) {
        // Each slave ID becomes a DevLinkBean with only devId set; an empty ID list is passed on
        // as an empty link list.
        val devLinkList = slaveDeviceIds.map {
            DevLinkBean().apply {
                devId = it
            }
        }

        DeviceBusinessDataManager.getInstance().deviceDoubleControlManager.linkDevice(
            mainDevId,
            spaceId,
            devLinkList,
            NonConvertingCallback(callback)
        )
    }

    override fun removeDoubleControlSlaveDevice(
        devId: String,
        spaceId: Long,
        callback: IDeviceControlNonCallback
    ) {
        // Takes a single device ID, so only that device's link is named in the request.
        DeviceBusinessDataManager.getInstance().deviceDoubleControlManager.deleteLinkedDevice(
            devId,
            spaceId,
            NonConvertingCallback(callback)
        )
    }

    override fun getDoubleControlDPRelation(
        mainDevId: String,
        slaveDevId: String,
        spaceId: Long,
        callback: IDeviceControlCallback<DeviceDoubleControlDPRelationResp>
    ) {
        DeviceBusinessDataManager.getInstance().deviceDoubleControlManager.queryDpOfLinkedRelation(
            mainDevId,
            slaveDevId,
            spaceId,
            ConvertingCallback(callback, DpRelationMapper)
        )
    }

    override fun updateDoubleControlDpRelation(
        mainDevId: String,
        slaveDevId: String,
        relations: Map<String, String>,
        spaceId: Long,
        callback: IDeviceControlNonCallback
    ) {
        // The relation map is sent as a JSON object string, e.g. mapOf("1" to "3") becomes
        // {"1":"3"}, the same shape DpRelationMapper reads back from dpIdMap.
        DeviceBusinessDataManager.getInstance().deviceDoubleControlManager.updateDpOfLinkedRelation(
            mainDevId,
            slaveDevId,
            spaceId,
            JSON.toJSONString(relations),
            NonConvertingCallback(callback)
        )
    }

    override fun getLocalizedDpInfo(
        devId: String,
        spaceId: Long,
        callback: IDeviceControlCallback<List<DeviceDpInfoBean>>
    ) {
        // Unlike the other calls, this goes through deviceMultiControlManager.
        DeviceBusinessDataManager.getInstance().deviceMultiControlManager.getDeviceDpI18N(
            devId,
            spaceId,
            ConvertingCallback(callback, DpInfoListMapper)
        )
    }

    override fun checkSupportDoubleControl(devId: String): Boolean {
        // An unknown device is unsupported. After the exclusions below, support depends only on
        // bit 29 of attribute: an attribute of 1 shl 29 (536870912) gives true, and any value with
        // that bit clear gives false.
        val dev = findDevice(devId) ?: return false
        // 判断是否共享设备
        if (dev.isShare) return false
        // 判断是否是红外控制 wifi设备
        if (dev.isInfraredWifi) return false
        // 判断是否为 zigbee wifi 设备
        if (dev.isZigBeeWifi) return false
        // 判断是否为433 wifi 设备
        if (dev.is433Wifi) return false
        // 判断是否支持双向控制
        return dev.attribute and (1L shl 29) != 0L
    }
}
