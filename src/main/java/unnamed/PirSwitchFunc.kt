/*
 * Defines a switch row for the doorbell_pir_switch code, shown only when the device reports
 * support for it. The row's on state and its notSynchronized flag are both read from the camera
 * manager. Toggling publishes the new status through B3 with a callback, which sends 1678 or 1680
 * to the handler. On the 1678 path it may also show a toast. With no camera manager, the row reads
 * as off, and toggling sends nothing.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.ipc.camera.ui.R

class PirSwitchFunc(iThingSmartCamera: IThingMqttCameraDeviceManager?) :
    BaseCameraFunc(iThingSmartCamera) {

    /**
     * Returns a Boolean typed as Any; the result is true only when n3 yields exactly true, so a
     * null camera or value gives false.
     */
    fun getPirSwitchState(): Any {
        return iThingSmartCamera?.n3(
            "doorbell_pir_switch",
            Boolean::class.java
        ) == true
    }

    fun getPirSwitchName(context: Context): String {
        return context.getString(R.string.n5)
    }

    /**
     * The comparison with true turns the Any state back into a Boolean for the switch.
     */
    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val data = ArrayList<IDisplayableItem<*>>()
        val item = DelegateUtil.generateSwitchItem(
            id,
            getPirSwitchName(context),
            NormaItem.LOCATE.SINGLE,
            getPirSwitchState() == true
        )
        // False when there is no camera manager.
        item.notSynchronized =
            iThingSmartCamera?.Q3("doorbell_pir_switch") ?: false
        data.add(item)
        return data
    }

    override fun getId(): String {
        return "FuncMsgPirSwitch"
    }

    override fun getNameResId(): Int {
        return 0
    }

    override fun isSupport(): Boolean {
        return iThingSmartCamera?.querySupportByDPCode("doorbell_pir_switch") ?: false
    }

    /**
     * If iThingSmartCamera is null, nothing is published and the handler receives no message.
     */
    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler?) {
        iThingSmartCamera?.B3("doorbell_pir_switch",
            status,
            object : IPublishDpsCallback {
                // Success path: sends 1678 first, then shows the toast only if Q3 now reports true
                // for the code.
                override fun a() {
                    handler?.sendEmptyMessage(1678)
                    if (iThingSmartCamera?.Q3("doorbell_pir_switch") == true) {
                        IconToastUtils.showToast(AppContext.getApplication(), AppContext.getApplication().resources.getString(R.string.W9))
                    }
                }

                // Failure path sends 1680 whatever the error code and message are.
                override fun b(errorCode: String, errorMsg: String) {
                    handler?.sendEmptyMessage(1680)
                }
            })
    }

}
