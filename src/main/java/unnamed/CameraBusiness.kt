package unnamed

import com.calverex.smart.android.base.ApiParams
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business

/**
 * The cameras' cloud calls: the home's privacy shielding (all the home's cameras covered, or not), a camera's device
 * info (the SDK's device API thing.m.device.get: id, time zone, IP ...).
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

    private companion object {
        const val API_DEVICE_INFO = "thing.m.device.get"
        const val API_PRIVACY_SHIELDING = "thing.m.ipc.privacy.shielding.switch"
    }
}
