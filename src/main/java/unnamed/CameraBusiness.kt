package unnamed

import com.calverex.smart.android.base.ApiParams
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean

/**
 * The cameras' cloud calls: the home's privacy shielding (all the home's cameras covered, or not), a camera's device
 * info (the SDK's device API thing.m.device.get: id, time zone, IP ...); for the settings page: who shared the
 * camera (the device details' share lookup), the third-party integrations, the camera's removal, and the
 * camera's freeze state, base station authorisation and AP mode support, and for the recording settings whether the cloud records it (no line names their APIs: each is asked
 * for by its caller's name, and the stand-in cloud refuses them); for the motion detection page, whether the camera's
 * package alarm can be switched (thing.m.ipc.package.alarm.setting.get, named from its method: no line names it).
 */
class CameraBusiness : Business() {
    fun switchPrivacyShielding(homeId: Long, open: Boolean, listener: ResultListener<Boolean>?) {
        val params = ApiParams(API_PRIVACY_SHIELDING, "1.0")
        params.gid = homeId
        params.putPostData("homeId", homeId)
        params.putPostData("open", open)
        asyncRequest(params, Boolean::class.java, listener)
    }

    fun queryDevInfo(devId: String?, listener: ResultListener<JSONObject>?) {
        val params = ApiParams(API_DEVICE_INFO, "1.0")
        params.putPostData("devId", devId)
        asyncRequest(params, listener)
    }

    fun getShareInfo(devId: String, listener: ResultListener<ShareInfoBean>) {
        shares.queryShareInfoByDevice(devId, listener)
    }

    fun listThirdIntegrations(listener: ResultListener<ArrayList<ThirdIntegrationBean>>) {
        asyncArrayList(ApiParams(API_THIRD_INTEGRATIONS, "1.0"), ThirdIntegrationBean::class.java, listener)
    }

    fun queryThirdIntegration(homeId: Long, listener: ResultListener<ArrayList<ThirdIntegrationBean>>) {
        val params = ApiParams(API_THIRD_INTEGRATIONS, "1.0")
        params.gid = homeId
        params.putPostData("homeId", homeId)
        asyncArrayList(params, ThirdIntegrationBean::class.java, listener)
    }

    fun removeDevice(devId: String?, listener: ResultListener<Boolean>?) = boolRequest(API_DEVICE_REMOVE, devId, listener)

    fun getIpcStationAuth(devId: String?, listener: ResultListener<Boolean>?) = boolRequest(API_STATION_AUTH, devId, listener)

    fun getFreezeStatus(devId: String?, listener: ResultListener<JSONObject>?) = jsonRequest(API_FREEZE_STATUS, devId, listener)

    fun queryApSupport(devId: String?, listener: ResultListener<JSONObject>?) = jsonRequest(API_AP_SUPPORT, devId, listener)

    /** Whether the camera's package alarm can be switched ("businessResult"), for the motion detection page. */
    fun getPackageAlarmSetting(devId: String?, listener: ResultListener<JSONObject?>?) {
        val params = ApiParams(API_PACKAGE_ALARM_SETTING, "1.0")
        params.putPostData("devId", devId)
        asyncRequest(params, listener)
    }

    /** Whether the cloud records the camera (its result's businessResult), for the recording settings. */
    fun queryRecordMode(devId: String?, listener: ResultListener<JSONObject>?) = jsonRequest(API_RECORD_MODE, devId, listener)

    private fun boolRequest(api: String, devId: String?, listener: ResultListener<Boolean>?) {
        val params = ApiParams(api, "1.0")
        params.putPostData("devId", devId)
        asyncRequest(params, Boolean::class.java, listener)
    }

    private fun jsonRequest(api: String, devId: String?, listener: ResultListener<JSONObject>?) {
        val params = ApiParams(api, "1.0")
        params.putPostData("devId", devId)
        asyncRequest(params, listener)
    }

    override fun onDestroy() {
        shares.onDestroy()
        super.onDestroy()
    }

    private val shares = SmartHomeBusiness()

    private companion object {
        const val API_DEVICE_INFO = "thing.m.device.get"
        const val API_PRIVACY_SHIELDING = "thing.m.ipc.privacy.shielding.switch"
        const val API_THIRD_INTEGRATIONS = "thing.m.personal.third.integration.list"
        const val API_DEVICE_REMOVE = "thing.m.device.remove"
        const val API_FREEZE_STATUS = "getFreezeStatus"
        const val API_AP_SUPPORT = "queryApSupport"
        const val API_STATION_AUTH = "getIpcStationAuth"
        const val API_RECORD_MODE = "queryRecordMode"
        const val API_PACKAGE_ALARM_SETTING = "thing.m.ipc.package.alarm.setting.get"
    }
}
