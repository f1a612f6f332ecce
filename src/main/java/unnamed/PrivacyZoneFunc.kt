/*
 * Describes the privacy-zone camera function in a device settings list. The function is offered
 * only when a camera manager exists and reports support for the ipc_privacy_zone DP code. It
 * contributes a single check-click row titled from its name resource.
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

class PrivacyZoneFunc(
    private val msgClick: Int,
    private val thingCamera: IThingMqttCameraDeviceManager?
) : DevFunc(
    msgClick
) {
    override fun isSupport(): Boolean {
        // With no camera manager, the function is reported as unsupported.
        return if (thingCamera != null) {
            thingCamera.querySupportByDPCode("ipc_privacy_zone")
        } else false
    }

    override fun dynamicTypeName(): String? {
        return CameraDataType.PRIVACY_ZONE.getName()
    }


    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>>? {
        val itemList = ArrayList<IDisplayableItem<*>>()
        // One row is built from this function's id and localized name, placed in the middle
        // position with no check status.
        val item = DelegateUtil.generateCheckClickItem(getId(),context.getString(nameResId),"",NormaItem.LOCATE.MIDDLE ,CheckClickItem.CHECK_STATUS.NONE, true)
        itemList.add(item)
        return itemList
    }

    override fun getNameResId(): Int {
        return R.string.r5
    }
}
