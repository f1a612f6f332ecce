/*
 * Wraps one device's restart-timer requests in callback form: the constructor registers a result
 * listener with DeviceRestartManager, and each public method sends a map keyed by "rebootType" and
 * parks its callback in a slot for that request kind. Results reaching the listener go to the
 * matching slot, which is cleared before the call, so each stored callback fires at most once. An
 * error fails every pending slot at once with a normalised code.
 */
package unnamed

import com.calverex.smart.device.restart.sdk.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.sdk.business.IDeviceRestartResultListener
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IResultCallback

/**
 * The constructor's deviceId is used only to register the listener; each request method takes its
 * own deviceId, which is what gets passed to sendRequest.
 */
class DeviceRestartRequest(deviceId: String) {

    /**
     * Incremented by queryTimer and immediateRestart, and reset to 0 on restart success, query
     * success or any error.
     */
    private var requestCount = 0
    /**
     * There is one slot per request kind. A second call of the same kind before its result arrives
     * replaces the stored callback, and the first caller is never notified.
     */
    private var addCallback: IThingResultCallback<String>? = null
    private var updateCallback: IResultCallback? = null
    private var queryCallback: IThingResultCallback<DeviceTimerWrapperBean>? = null
    private var immediateCallback: IResultCallback? = null
    /**
     * Holds the last timer a query reported and is kept across queries. A later query with a null
     * or empty list therefore hands back this previous timer, or null if none has arrived yet.
     */
    private var currentTimer: DeviceTimerWrapperBean? = null

    private val resultListener = object : IDeviceRestartResultListener {
        override fun onAddSuccess(list: List<String>?) {
            var tid: String? = null
            if (list != null) {
                // Only the first id is used. If the list is null or its first id is null, the add
                // callback stays pending.
                tid = list[0]
            }
            if (tid != null) {
                // also returns the old value after the field is cleared, so the callback is
                // detached before it runs and cannot be fired twice.
                addCallback.also { addCallback = null }?.onSuccess(tid)
            }
        }

        override fun onUpdateSuccess() {
            updateCallback.also { updateCallback = null }?.onSuccess()
        }

        override fun onRestartSuccess() {
            if (requestCount > 0) {
                requestCount = 0
            }
            immediateCallback.also { immediateCallback = null }?.onSuccess()
        }

        override fun onQuerySuccess(list: List<DeviceTimerWrapperBean>?) {
            if (requestCount > 0) {
                requestCount = 0
            }
            if (list != null && list.isNotEmpty()) {
                currentTimer = list[0]
                // mode is set to 1 on the stored timer object itself, so the change stays in
                // currentTimer for later queries.
                currentTimer?.mode = 1
            }
            queryCallback.also { queryCallback = null }?.onSuccess(currentTimer)
        }

        override fun onDeleteSuccess() {
        }

        // Codes other than "1001" and "1002", null included, collapse to "1000" with a generic
        // message.
        override fun onError(code: String?, error: String?) {
            if (requestCount > 0) {
                requestCount = 0
            }
            if (code == "1001") {
                // One listener serves all request kinds, so every pending callback of every kind
                // receives this same error.
                notifyAllCallbacks("1001", "device is offline")
            } else if (code == "1002") {
                notifyAllCallbacks("1002", "query time out")
            } else {
                notifyAllCallbacks("1000", "error")
            }
        }
    }

    init {
        // Registration happens once per instance. No code in this class removes the listener.
        DeviceRestartManager.getInstance().addResultListener(deviceId, resultListener)
    }

    /**
     * Each slot is cleared before it is notified. A callback that starts a new request of the same
     * kind from onError therefore keeps its new slot value.
     */
    private fun notifyAllCallbacks(code: String, msg: String) {
        immediateCallback.also { immediateCallback = null }?.onError(code, msg)
        addCallback.also { addCallback = null }?.onError(code, msg)
        updateCallback.also { updateCallback = null }?.onError(code, msg)
        queryCallback.also { queryCallback = null }?.onError(code, msg)
    }

    fun addTimer(
        deviceId: String,
        timer: DeviceTimerWrapperBean,
        callback: IThingResultCallback<String>
    ) {
        val timerParams = HashMap<String, Any>()
        timerParams["rebootType"] = "add"
        // The single timer is sent wrapped in a one-element list under "timers".
        timerParams["timers"] = arrayListOf(timer)
        DeviceRestartManager.getInstance().sendRequest(deviceId, timerParams)
        addCallback = callback
    }

    fun queryTimer(
        deviceId: String,
        callback: IThingResultCallback<DeviceTimerWrapperBean>
    ) {
        // Only query and immediate restart add to requestCount; add and update leave it unchanged.
        requestCount++

        val timerParams = HashMap<String, Any>()
        timerParams["rebootType"] = "query"
        DeviceRestartManager.getInstance().sendRequest(deviceId, timerParams)
        queryCallback = callback
    }

    fun immediateRestart(deviceId: String, callback: IResultCallback) {
        requestCount++

        val timerParams = HashMap<String, Any>()
        timerParams["rebootType"] = "immediate"
        DeviceRestartManager.getInstance().sendRequest(deviceId, timerParams)
        immediateCallback = callback
    }

    fun updateTimer(
        deviceId: String,
        timer: DeviceTimerWrapperBean,
        callback: IResultCallback
    ) {
        val timerParams = HashMap<String, Any>()
        timerParams["rebootType"] = "update"
        // Update sends the timer's separate fields (tid, loops, time, status), while add sends the
        // whole bean.
        timerParams["tid"] = timer.tid
        timerParams["loops"] = timer.loops
        timerParams["time"] = timer.time
        timerParams["status"] = timer.isStatus
        DeviceRestartManager.getInstance().sendRequest(deviceId, timerParams)
        updateCallback = callback
    }
}
