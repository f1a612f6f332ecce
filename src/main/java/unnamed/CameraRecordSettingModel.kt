/*
 * Builds the recording settings list for one camera and keeps a record-enabled flag in step with
 * the server. Construction starts an asynchronous query through a lazily created CameraBusiness.
 * Its success or failure callback stores the flag in recordEnabled, pushes it into the
 * RecordStateFunc held in mAllFuncList, and then posts message 1203 on mHandler. buildFuncList
 * seeds that func with whatever recordEnabled holds at build time, so a later query result reaches
 * it only through pushRecordStateToFunc. The enum choices for two storage options come from the
 * device's data point ranges.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean
import com.calverex.smart.ipc.yuv.monitor.utils.log.L

class CameraRecordSettingModel(ctx: Context?, devId: String?, handler: SafeHandler?) : BaseCameraSettingModel(ctx, handler, devId) {

    /**
     * Lazy-loading business
     */
    private val lazyHelper = lazy { CameraBusiness() }
    /**
     * Starts false and is changed only by the query callbacks, which also use true when the
     * request fails or the result has no value.
     */
    private var recordEnabled: Boolean = false

    init {
        queryRecordMode()
    }

    companion object

    /**
     * Format Duration
     */
    private fun formatDuration(duration: String): String {
        try {
            //H M S
            val v = duration.toLong()
            val hours = v / 3600
            val minutes = v % 3600 / 60
            val seconds = v % 60
            val stringBuffer = StringBuffer()
            if (hours > 0) {
                stringBuffer.append("" + hours)
                stringBuffer.append(mContext.getString(com.calverex.smart.ipc.camera.ui.R.string.F9))
            }

            if (v > 59) {
                stringBuffer.append("" + minutes)
                stringBuffer.append(mContext.getString(com.calverex.smart.ipc.camera.ui.R.string.G9))
            }

            if (seconds > 0) {
                stringBuffer.append("" + seconds)
                stringBuffer.append(mContext.getString(com.calverex.smart.ipc.camera.ui.R.string.H9))
            }
            return stringBuffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils2.showLong(mContext,  mContext.getString(com.calverex.smart.ipc.camera.ui.R.string.S3)+"(-1302)")
        }
        return ""
    }

    private fun pushRecordStateToFunc() {
        // Returns quietly when no RecordStateFunc is in the list yet, so a result that arrives
        // before buildFuncList has run is kept only in recordEnabled.
        val funcRecord = mAllFuncList.firstOrNull { it is RecordStateFunc } as? RecordStateFunc ?: return
        funcRecord.setRecordEnabled(recordEnabled)
        mHandler.sendEmptyMessage(1203)
    }

    /**
     * Queries the record flag of the device; falls back to true when the request fails
     */
    private fun queryRecordMode() {
        lazyHelper.value.queryRecordMode(
            devId,
            object : Business.ResultListener<JSONObject> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: JSONObject?,
                    apiName: String?
                ) {
                    recordEnabled = true
                    pushRecordStateToFunc()
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: JSONObject?,
                    apiName: String?
                ) {
                    // A null result or a missing businessResult key counts as enabled, the same as
                    // a failed request.
                    recordEnabled = bizResult?.getBoolean("businessResult") ?: true
                    pushRecordStateToFunc()
                }
            })
    }

    override fun refreshDeviceState() {
        // Copied to a local so the null check and the calls below use one reference. Without a
        // gateway camera, the base class refresh runs instead.
        val mqttGwCamera = mMQTTGWCamera
        if (mqttGwCamera == null) {
            super.refreshDeviceState()
            return
        }
        if (mqttGwCamera.N0()) {
            mqttGwCamera.T()
        }
    }

    override fun onDeviceDpUpdate(dpCode: String?) {
        // Only the record_mode data point posts the refresh message. Other codes are ignored here,
        // and the base implementation is not called.
        if ("record_mode" == dpCode) {
            mHandler?.sendEmptyMessage(1203)
        }
    }

    override fun onEventMainThread(action: CameraDpAction?) {
        super.onEventMainThread(action)
        if (CameraDpAction.ActionType.STATION_SD_STATUS == action?.actionType()) {
            handleStationSdStatus(action)
        }
    }

    override fun buildFuncList() {
        mAllFuncList.add(RecordSwitchFunc(mMQTTCamera))
        mAllFuncList.add(RecordModeFunc(mMQTTCamera))
        mAllFuncList.add(RecordTimeFunc(mMQTTCamera))
        mAllFuncList.add(EventRecordFunc(118, mMQTTCamera))
        // Gets the value recordEnabled holds right now. The asynchronous query result is applied
        // later through pushRecordStateToFunc.
        mAllFuncList.add(RecordStateFunc(119, mMQTTCamera, recordEnabled))
        mAllFuncList.add(DpSettingFunc(120, mMQTTCamera, com.calverex.smart.ipc.camera.ui.R.string.L5, "ipc_max_record", "camerasetting_storage_record_max"))
        mAllFuncList.add(EnumSelectFunc(1341, mMQTTCamera, com.calverex.smart.ipc.camera.ui.R.string.j6,
            "ipc_sd_loop_rec_duration", getDpEnumRangeMap(mContext, "ipc_sd_loop_rec_duration"),
            "ipc_sd_loop_record_duration"))
        mAllFuncList.add(EnumSelectFunc(1342, mMQTTCamera, com.calverex.smart.ipc.camera.ui.R.string.k6,
            "ipc_sd_record_lapse_fps", getDpEnumRangeMap(mContext, "ipc_sd_record_lapse_fps"),
            "ipc_sd_record_lapse_fps"))
    }

    fun getDpEnumRangeMap(mContext: Context, dpCpde: String): HashMap<String, String> {
        // If the device lookup throws, the error is logged and the empty CameraDeviceBean is used
        // instead, so the range lookup may find nothing and the map stays empty.
        val cameraDeviceBean = CameraDeviceBean()
        try {
            cameraDeviceBean.setDeviceBean(ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(devId))
        } catch (e: Exception) {
            e.printStackTrace()
            L.e("CameraRecordSettingModel", "getDPEnumRangMap setDeviceBean error")
        }
        val map = HashMap<String, String>()
        val dpEnumRang = DpRangeUtils.getEnumRange(cameraDeviceBean, dpCpde)
        // Keys are always the raw enum values. Only ipc_sd_loop_rec_duration gets readable labels,
        // so "60" maps to its formatted minutes text, while the other codes map each value to
        // itself. The HashMap keeps no order.
        if (dpEnumRang != null) {
            for (rang in dpEnumRang) {
                if (TextUtils.equals(dpCpde, "ipc_sd_loop_rec_duration")) {
                    map[rang] = formatDuration(rang)
                } else {
                    map[rang] = rang
                }
            }
        }
        return map
    }


}
