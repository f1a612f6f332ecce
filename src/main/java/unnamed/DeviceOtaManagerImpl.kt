/*
 * Implements the device OTA manager interface by passing every call and its listener unchanged to
 * one DeviceOtaBusiness created at construction. Results come back only through the listeners,
 * never as return values. onDestroy forwards to the business object but does not clear the field,
 * so calls made afterwards still reach the same instance.
 */
package unnamed

import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.ota.IDeviceOTAManager
import com.calverex.smart.device.ota.bean.BatchOtaDevListBean
import com.calverex.smart.device.ota.bean.OTAProgressBean
import com.calverex.smart.device.ota.bean.RssiSupportBean
import com.calverex.smart.device.ota.bean.UpgradeDevListBean

class DeviceOtaManagerImpl : IDeviceOTAManager {
    /**
     * Declared nullable, but it is only assigned in init and never set to null here, so every safe
     * call below reaches the instance.
     */
    private var otaBusiness: DeviceOtaBusiness?

    init {
        otaBusiness = DeviceOtaBusiness()
    }

    override fun getBLEOTAUpgradeInfo(devId: String, listener: Business.ResultListener<ArrayList<BLEUpgradeBean>>) {
        otaBusiness?.getBleOtaUpgradeInfo(devId, listener)
    }

    override fun onDestroy() {
        otaBusiness?.onDestroy()
    }

    override fun queryDeviceRssi(deviceId: String, listener: Business.ResultListener<RssiSupportBean>) {
        otaBusiness?.queryDeviceRssi(deviceId, listener)
    }

    override fun queryHasTogetherBatchOtaDevList(deviceId: String, resultListener: Business.ResultListener<BatchOtaDevListBean>) {
        otaBusiness?.queryHasTogetherBatchOtaDevList(deviceId, resultListener)
    }

    /**
     * Looked up by gid rather than by a device ID, unlike the other queries.
     */
    override fun queryHasUpgradeInfoDeviceList(gid: String, listener: Business.ResultListener<UpgradeDevListBean>) {
        otaBusiness?.queryHasUpgradeInfoDeviceList(gid, listener)
    }

    /**
     * type is forwarded unchanged alongside the device ID.
     */
    override fun queryOTAProgress(deviceId: String, type: Int, listener: Business.ResultListener<OTAProgressBean>) {
        otaBusiness?.queryOtaProgress(deviceId, type, listener)
    }
}
