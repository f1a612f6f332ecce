/*
 * Offers a camera setting only when the device manager reports support for the "ipc_cv_sensitive"
 * data point, and shows it as a single middle-positioned check-click row with a localized label. A
 * click on that row only posts message 1689 to the handler passed in, leaving the actual work to
 * whoever owns that handler. All other operation types do nothing.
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

class CvSensitiveFunc(iThingSmartCamera: IThingMqttCameraDeviceManager) :
    BaseCameraFunc(iThingSmartCamera) {

    override fun getId(): String {
        return "FuncCVSensitive"
    }

    override fun isSupport(): Boolean {
        // Without a device manager the setting is reported unsupported instead of failing.
        return cameraDeviceManager?.querySupportByDPCode("ipc_cv_sensitive") ?: false
    }

    override fun getNameResId(): Int {
        // Returns 0 instead of a resource id, so the label has to come from getDisplayName.
        return 0
    }

    override fun getDisplayName(context: Context?): String {
        // A null context gives an empty label rather than null.
        return context?.getString(R.string.M4) ?: ""
    }

    override fun onOperate(
        id: String?,
        operate_type: ICameraFunc.OPERATE_TYPE?,
        status: Boolean,
        handler: Handler?
    ) {
        when (operate_type) {
            ICameraFunc.OPERATE_TYPE.CLICK -> handler?.sendEmptyMessage(1689)
            else -> {}
        }
    }

    override fun getDisplayableItemClassType(context: Context?): List<IDisplayableItem<Any?>> {
        return arrayListOf<IDisplayableItem<Any?>>().apply {
            // The row carries getId() as its identifier, an empty third text argument, no check
            // state and true for the final flag.
            add(
                DelegateUtil.generateCheckClickItem(
                    getId(), getDisplayName(context), "", NormaItem.LOCATE.MIDDLE,
                    CheckClickItem.CHECK_STATUS.NONE, true
                )
            )
        }
    }

    companion object
}
