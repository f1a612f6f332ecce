/*
 * Defines the out-of-bounds camera setting: whether the camera supports it, its display name, the
 * single check-click row it adds to a settings list, and what a click does. Support depends on
 * data point codes queried from cameraDevice, and a click is forwarded as a message to whatever
 * handler the caller passes in.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.ipc.camera.ui.R

class OutOfBoundsFunc(iThingSmartCamera: IThingMqttCameraDeviceManager) :
    BaseCameraFunc(iThingSmartCamera) {

    override fun getDisplayName(activity: Context?): String {
        // Returns an empty string when no context is given.
        return activity?.getString(R.string.C2) ?: ""
    }

    override fun isSupport(): Boolean {
        // Returns false when cameraDevice is null; otherwise both branches require support for the
        // "out_off_bounds" code.
        return cameraDevice?.let {
            // Without "ipc_alarm_ind" but with "motion_switch", motion detection must also be on
            if (!it.querySupportByDPCode("ipc_alarm_ind") && it.querySupportByDPCode("motion_switch")) {
                it.n3("motion_switch", Boolean::class.java) == true &&
                    it.querySupportByDPCode("out_off_bounds")
            } else {
                it.querySupportByDPCode("out_off_bounds")
            }
        } ?: false
    }

    override fun getDisplayableItemClassType(activity: Context?): List<IDisplayableItem<Any?>?> {
        // A single row keyed by this function's id, with MIDDLE location and CHECK_STATUS.NONE.
        val checkClickItem = DelegateUtil.generateCheckClickItem(
            id, getDisplayName(activity), "",
            NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true
        )
        val displayableItemList = ArrayList<IDisplayableItem<Any?>?>()
        displayableItemList.add(checkClickItem)
        return displayableItemList
    }

    override fun onOperate(
        iD: String?,
        type: ICameraFunc.OPERATE_TYPE?,
        status: Boolean,
        handler: Handler?
    ) {
        when (type) {
            ICameraFunc.OPERATE_TYPE.CLICK -> {
                // Only a CLICK with a non-null handler does anything; message 1689 is sent with no
                // data.
                if (handler != null) {
                    handler.sendEmptyMessage(1689)
                }
            }

            else -> {}
        }
    }

    override fun getNameResId(): Int {
        return 0
    }

    override fun getId(): String {
        return "FuncOutOffBounds"
    }

    companion object
}
