/*
 * Reads and writes the "record_timing_set" value through the inherited mMQTTCamera for the record
 * timing settings screen.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.ipc.panelmore.contract.CameraRecordModeTimingSettingContract

class CameraRecordTimingModel(ctx: Context, devId: String, handler: SafeHandler) :
    BasePanelMoreModel(ctx, devId, handler), CameraRecordModeTimingSettingContract.Model {

    override fun queryRecordTiming(callback: (String?) -> Unit) {
        // The callback runs at once and receives null when mMQTTCamera is null.
        callback.invoke(mMQTTCamera?.n3("record_timing_set", String::class.java))
    }

    override fun setRecordTiming(data: String, callback: IPublishDpsCallback) {
        // When mMQTTCamera is null, nothing is sent and the callback is never called.
        mMQTTCamera?.B3("record_timing_set", data, callback)
    }
}
