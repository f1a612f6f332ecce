/*
 * Camera setting for the "ipc_privacy_zone" data point. It reports support from the device, shows
 * the current value as one switch item, and publishes the switch state the user picks. The result
 * goes back to the caller's handler through PrivacyZoneCallback.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem
import com.calverex.smart.ipc.camera.ui.R

class PrivacyZoneFunction(iThingSmartCamera: IThingMqttCameraDeviceManager) :
    BaseCameraFunc(iThingSmartCamera) {
    override fun getId(): String {
        return "FuncPrivacyZoneSwitch"
    }

    protected fun getFuncName(context: Context?): String {
        // A null context yields an empty name.
        val context = context?.getString(R.string.A4) ?: ""
        return context
    }

    override fun getNameResId(): Int {
        return 0
    }

    override fun getDisplayableItemClassType(context: Context?): List<IDisplayableItem<Any>> {
        val list: MutableList<IDisplayableItem<Any>> = ArrayList()
        // The switch shows on only when the query returns true; a null camera or any other result
        // shows off.
        val isOpen = mCamera?.queryValueByDPCode(
            "ipc_privacy_zone",
            Boolean::class.javaPrimitiveType
        ) == true
        val item: SwitchItem = DelegateUtil.generateSwitchItem(
            id,
            getFuncName(context),
            NormaItem.LOCATE.SINGLE,
            isOpen
        )
        list.add(item)
        return list
    }

    override fun isSupport(): Boolean {
        // Unsupported when no camera is present.
        return mCamera != null && mCamera.querySupportByDPCode("ipc_privacy_zone")
    }

    override fun onOperate(
        id: String?,
        type: ICameraFunc.OPERATE_TYPE?,
        status: Boolean,
        handler: Handler?
    ) {
        // id and type are ignored; only status is published.
        mCamera.publishValueByDPCode(
            "ipc_privacy_zone",
            status,
            PrivacyZoneCallback(handler)
        )
    }
}
