/*
 * A single shared Business instance sends reboot requests and fans out their answers. Listeners
 * are kept per device id. sendRequest first checks the cached device's online flag. It then posts
 * devId plus the caller's params, and on success picks the listener method from the params'
 * rebootType. Failures go to every listener of the device as onError with the response's code and
 * message.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.restart.sdk.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.sdk.business.IDeviceRestartResultListener

/**
 * Sends a device the reboot protocol's requests ("rebootType": query, add, update, immediate)
 * through the cloud API thing.m.device.reboot.request and hands each answer to the device's
 * listeners. A device known to be offline is not asked: its listeners get "1001".
 */
class DeviceRestartManager private constructor() : Business() {

    /**
     * addResultListener keeps each list free of duplicates. A list stays in the map after its last
     * listener is removed.
     */
    private val listeners = HashMap<String, MutableList<IDeviceRestartResultListener>>()

    fun addResultListener(devId: String, listener: IDeviceRestartResultListener) {
        val list = listeners.getOrPut(devId) { ArrayList() }
        if (!list.contains(listener)) list.add(listener)
    }

    fun removeResultListener(devId: String, listener: IDeviceRestartResultListener) {
        listeners[devId]?.remove(listener)
    }

    private fun each(devId: String, action: (IDeviceRestartResultListener) -> Unit) {
        // Iterating a copy lets a listener add or remove listeners during its own callback without
        // disturbing the loop. An unknown devId notifies no one.
        listeners[devId]?.toList()?.forEach(action)
    }

    fun sendRequest(devId: String, params: Map<String, Any?>) {
        // Only an explicit false counts as offline. A device with no cached bean still gets the
        // request.
        if (DeviceSdkHelper.getDeviceBean(devId)?.isOnline == false) {
            each(devId) { it.onError("1001", "device is offline") }
            return
        }
        val request = ThingApiParams("thing.m.device.reboot.request", "1.0")
        request.putPostData("devId", devId)
        // The caller's params are added after devId, and so is rebootType, which onSuccess reads
        // back from the same map.
        params.forEach { (key, value) -> request.putPostData(key, value) }
        asyncRequest(request, object : ResultListener<JSONObject> {
            override fun onFailure(bizResponse: BusinessResponse, bizResult: JSONObject?, apiName: String?) {
                each(devId) { it.onError(bizResponse.errorCode, bizResponse.errorMsg) }
            }

            override fun onSuccess(bizResponse: BusinessResponse, bizResult: JSONObject?, apiName: String?) {
                // A missing or unknown rebootType means a successful answer reaches no listener.
                when (params["rebootType"]) {
                    "query" -> {
                        // Without a "timers" array, onQuerySuccess receives null rather than an
                        // empty list.
                        val timers = bizResult?.getJSONArray("timers")?.toJavaList(DeviceTimerWrapperBean::class.java)
                        each(devId) { it.onQuerySuccess(timers) }
                    }
                    "add" -> {
                        val tids = bizResult?.getJSONArray("tids")?.toJavaList(String::class.java)
                        each(devId) { it.onAddSuccess(tids) }
                    }
                    "update" -> each(devId) { it.onUpdateSuccess() }
                    "immediate" -> each(devId) { it.onRestartSuccess() }
                }
            }
        })
    }

    companion object {
        /**
         * The lazy delegate is synchronized by default, so all callers share one instance.
         */
        private val shared by lazy { DeviceRestartManager() }

        @JvmStatic
        fun getInstance(): DeviceRestartManager = shared
    }
}
