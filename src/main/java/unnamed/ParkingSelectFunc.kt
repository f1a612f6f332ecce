/*
 * Defines a camera settings entry shown as a single clickable row. It is offered only when the
 * device reports support for the ipc_parking_select code. Clicking it does no device work here; it
 * only sends message 1687 to the handler it is given.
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

class ParkingSelectFunc(iThingSmartCamera: IThingMqttCameraDeviceManager) :
    BaseCameraFunc(iThingSmartCamera) {

    companion object {

    }

    /**
     * Falls back to an empty string when no context is given.
     */
    protected fun getName(context: Context?): String {
        return context?.getString(R.string.a6) ?: ""
    }

    override fun getDisplayableItemClassType(context: Context?): MutableList<IDisplayableItem<Any>> {
        val data = ArrayList<IDisplayableItem<Any>>()
        // One row: its id, the name, an empty third text, MIDDLE position, no check status, and
        // true as the last flag.
        val item = DelegateUtil.generateCheckClickItem(
                    id,
                    getName(context),
                    "",
                    NormaItem.LOCATE.MIDDLE,
                    CheckClickItem.CHECK_STATUS.NONE,
                    true
                )
        data.add(item)
        return data
    }


    override fun getId(): String {
        return "FuncParkingSelect"
    }

    /**
     * Returns 0; the displayed name comes from getName instead.
     */
    override fun getNameResId(): Int {
        return 0
    }

    override fun isSupport(): Boolean {
        // Without a camera manager the entry is reported as unsupported.
        return iThingSmartCamera?.querySupportByDPCode("ipc_parking_select") ?: false
    }

    override fun onOperate(
        id: String?,
        type: ICameraFunc.OPERATE_TYPE?,
        status: Boolean,
        handler: Handler?
    ) {
        // Other operate types and the status argument are ignored.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler?.sendEmptyMessage(1687)
        }
    }

}
