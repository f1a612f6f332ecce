/*
 * A settings row for the camera's recording time, offered only when a camera is present and
 * reports the "recording_time" data point. getDisplayableItemClassType builds a single check-click
 * row from the function id and the name string. That row has an empty value text and no check
 * state. Its type name is taken from CameraDataType.RECORDING_TIME.
 */
package unnamed

import android.content.Context
import com.calverex.smart.camera.base.func.DevFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.ipc.camera.ui.R

class RecordingTimeFunc(
    private val msgClick: Int,
    private val thingCamera: IThingMqttCameraDeviceManager?
) : DevFunc(msgClick) {
    override fun getNameResId(): Int {
        return R.string.c9
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val list: MutableList<IDisplayableItem<*>> = ArrayList()
        list.add(
            DelegateUtil.generateCheckClickItem(
                id,
                context.getString(nameResId),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
            )
        )
        return list
    }

    override fun dynamicTypeName(): String {
        return CameraDataType.RECORDING_TIME.getName()
    }

    override fun isSupport(): Boolean {
        return thingCamera != null && thingCamera.querySupportByDPCode("recording_time")
    }
}
