package com.calverex.smart.light.scene.core.execute

import com.alibaba.fastjson.JSON
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.light.android.scene.bean.ThingLightScenePreviewResultBean
import com.calverex.sdk.scene.ThingLightSceneSdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.core.data.LightSceneDataManager
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import unnamed.DeviceCacheManager
import unnamed.DpCodeConverter
import unnamed.HomeContextUtils

/**
 * Runs light scenes: by code on the cloud (a failure is retried on the phone from the scene's detail), or a detail
 * the caller holds on the phone, each action's data points sent to its device or group. The counters add up the
 * results of the current phone run.
 */
object LightSceneExecutor {

    interface ExecuteListener {
        fun onSuccess()

        fun onFailure(code: String, msg: String?)
    }

    interface PreviewListener {
        fun onSuccess(result: ThingLightScenePreviewResultBean)

        fun onFailure(code: String, msg: String)
    }

    @JvmField
    var successCount = 0

    @JvmField
    var failCount = 0

    /** Phone runs waiting for their scene's detail: index to home id. */
    private val pending = HashMap<Int, Long>()
    private var nextIndex = 0

    fun executeScene(sceneId: String, extraParams: Map<String, Any>?, type: String?, listener: ExecuteListener?) {
        val params = HashMap<String, Any>(extraParams ?: emptyMap())
        params["sceneId"] = sceneId
        val groupId = extraParams?.get("groupId")?.toString() ?: ""
        ThingLightSceneSdk.getThingLightSceneManagerInstance().executeLightScene(
            HomeContextUtils.getCurrentHomeId(), sceneId, extraParams,
            CloudExecuteCallback(sceneId, listener, params, groupId)
        )
    }

    /** Runs the scene of params' sceneId on the phone, from its detail (the cloud's, else the phone's copy). */
    @JvmStatic
    fun retryWithLocal(params: HashMap<String, Any>, groupId: String) {
        val sceneId = params["sceneId"]?.toString() ?: return
        L.i("[publish]---->", "retryWithLocal $sceneId group:$groupId")
        val index = synchronized(this) {
            val i = nextIndex++
            pending[i] = HomeContextUtils.getCurrentHomeId()
            i
        }
        LightSceneDataManager.getInstance().fetchSceneDetail(
            pending[index] ?: 0L, sceneId, SceneDetailRetryListener(index, sceneId, SceneDetailListener(index))
        )
    }

    @JvmStatic
    fun onSceneDetailLoaded(detail: LightSceneDetailBean?, index: Int) {
        val homeId = synchronized(this) { pending.remove(index) } ?: return
        if (detail == null) {
            L.e("[publish]---->", "scene detail $index not found")
            return
        }
        executeSceneDetail(detail, homeId, null)
    }

    /**
     * Sends each action of the detail from the phone (a delay sends nothing); the listener hears success when every
     * action went through, else a failure once all have answered.
     */
    fun executeSceneDetail(detail: LightSceneDetailBean, homeId: Long, listener: ExecuteListener?) {
        val actions = detail.actions.orEmpty().filter { it.actionExecutor != "delay" && it.executorProperty != null }
        successCount = 0
        failCount = 0
        val run = IntArray(2)
        if (actions.isEmpty()) {
            listener?.onSuccess()
            return
        }
        val report = SceneActionResultCallback(detail.id?.toIntOrNull(), actions)
        val done: () -> Unit = {
            if (run[1] == 0) {
                report.onSuccess()
                listener?.onSuccess()
            } else {
                report.onError("EXECUTE_FAILED", "${run[1]} of ${actions.size} actions failed")
                listener?.onFailure("EXECUTE_FAILED", "${run[1]} of ${actions.size} actions failed")
            }
        }
        for (action in actions) {
            val dps = action.executorProperty!!
            val device = DeviceCacheManager.getDevice(action.entityId)
            val groupId = action.entityId?.toLongOrNull()
            when {
                action.actionExecutor == "deviceGroupDpIssue" && groupId != null -> ThingHomeSdk.newGroupInstance(groupId)
                    .publishDps(JSON.toJSONString(dps), Counted(actions.size, done, CommonGroupCallback(), run))
                action.actionExecutor != "deviceGroupDpIssue" && device != null ->
                    publishDps(device, DpCodeConverter.convert(dps, device.schemaMap), Counted(actions.size, done, ExecuteCounterCallback(), run))
                else -> {
                    L.e("[publish]---->", "no device or group ${action.entityId}")
                    failCount++
                    run[1]++
                    if (run[0] + run[1] == actions.size) done()
                }
            }
        }
    }

    /** The data points of params (by code) that the device has. */
    @JvmStatic
    fun buildDpMap(device: DeviceBean, params: HashMap<String, Any>): Map<String, Any?> {
        val codes = device.schemaMap?.values?.mapNotNull { it.code }?.toSet().orEmpty()
        return params.filterKeys { it in codes }
    }

    /** Sends data points (by id) to the device, counting the result. */
    @JvmStatic
    fun publishDpCodes(device: DeviceBean, dps: Map<String, Any?>) = publishDps(device, dps, ExecuteCounterCallbackB())

    private fun publishDps(device: DeviceBean, dps: Map<String, Any?>, callback: IResultCallback) {
        ThingHomeSdk.newDeviceInstance(device.devId).publishDps(JSON.toJSONString(dps), callback)
    }

    /** Logs each action's result of a phone run. */
    @JvmStatic
    fun reportActionResults(actions: List<ThingLightSceneActionBean>, isError: Boolean) {
        actions.forEach { L.i("[publish]---->", "action ${it.actionExecutor} ${it.entityId} ${if (isError) "failed" else "done"}") }
    }

    /** Hands a result to the counting callback, then runs done once the run's actions have all answered. */
    private class Counted(private val total: Int, private val done: () -> Unit, private val inner: IResultCallback, private val run: IntArray) : IResultCallback {
        override fun onError(code: String?, error: String?) {
            inner.onError(code, error)
            run[1]++
            if (run[0] + run[1] == total) done()
        }

        override fun onSuccess() {
            inner.onSuccess()
            run[0]++
            if (run[0] + run[1] == total) done()
        }
    }
}
