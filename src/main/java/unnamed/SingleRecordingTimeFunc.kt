/*
 * Camera setting for the "recording_time" data point. getDisplayableItemClassType builds checkable
 * options from the device's enum schema and marks the one equal to getRecordingTime(). Each item
 * id is getId() plus the raw value. onOperate strips that prefix to recover the value and publish
 * it. isSupport asks the device manager whether the data point is supported.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean
import com.calverex.smart.camera.uiview.adapter.item.CheckItem
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem
import com.calverex.smart.ipc.camera.ui.R

class SingleRecordingTimeFunc(
    deviceManager: IThingMqttCameraDeviceManager?,
) : BaseCameraFunc(deviceManager) {

    override fun getNameResId(): Int {
        return 0
    }

    override fun getId(): String {
        return "FuncSingleRecordingTime"
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val strArr =
            arrayListOf(
                context.getString(R.string.z9),
                context.getString(R.string.A9),
                context.getString(R.string.B9)
                )
        val items: MutableList<IDisplayableItem<*>> = ArrayList<IDisplayableItem<*>>()
        items.add(SpaceItem())
        val dpSchema: EnumSchemaExBean? = deviceManager?.w2(
            "recording_time",
            EnumSchemaExBean::class.java
        )
        // With no schema or no range, only the leading SpaceItem is returned.
        val range: List<String> = dpSchema?.range ?: return items
        for (i in range) {
            val valueShow = i.toString()
            try {
                // Only values 1 to 3 produce an item, labelled strArr[value - 1], so "2" gets the
                // second string. A non-numeric value throws NumberFormatException, which is
                // logged, and the loop continues with the next value.
                if (strArr.size >= i.toString().toInt() && i.toString().toInt() >= 1) {
                    val item: CheckItem = DelegateUtil.generateCheckItem(getId() + valueShow, strArr[i.toString().toInt() - 1], NormaItem.LOCATE.MIDDLE, valueShow == getRecordingTime())
                    items.add(item)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return items
    }

    fun getRecordingTime(): String? {
        return deviceManager?.n3(
            "recording_time",
            String::class.java
        )
    }

    override fun isSupport(): Boolean {
        return deviceManager.querySupportByDPCode("recording_time")
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE?,
        status: Boolean,
        waitTimeOutHandler: Handler?
    ) {
        // For id "FuncSingleRecordingTime2" the key is "2".
        val key: String = id.substring(getId().length, id.length)
        deviceManager?.B3(
            "recording_time",
            key,
            object : IPublishDpsCallback {
                override fun a() {
                    // Sends message 1203 to the handler when one was passed. Callback b does
                    // nothing.
                    waitTimeOutHandler?.sendEmptyMessage(1203)
                }

                override fun b(errorCode: String?, errorMsg: String?) {
                    // Not Handle
                }
            }
        )
    }
}
