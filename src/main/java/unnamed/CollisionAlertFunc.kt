/*
 * Exposes the "ipc_collision_alert" data point as a single on/off switch in the camera settings
 * list. Support and current state are both read from the shared deviceManager, and either reads
 * false when the manager is null. Toggling the switch publishes the new value through B3, and the
 * handler receives numeric messages that depend on which callback method runs.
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

class CollisionAlertFunc(iThingSmartCamera: IThingMqttCameraDeviceManager?) :
    BaseCameraFunc(iThingSmartCamera) {
    override fun getId(): String = "FuncCollisionAlertSwitch"

    /**
     * No name resource is given; the visible title comes from getCollisionAlertTitle instead.
     */
    override fun getNameResId(): Int = 0

    override fun isSupport(): Boolean = deviceManager?.querySupportByDPCode("ipc_collision_alert") == true

    /**
     * Only an exact Boolean true counts as enabled, so a null manager or a null value shows the
     * switch off.
     */
    fun isCollisionAlertEnabled(): Boolean = deviceManager?.n3("ipc_collision_alert", Boolean::class.java) == true

    fun getCollisionAlertTitle(context: Context): String = context.getString(R.string.u2)

    /**
     * The id and type arguments are ignored. The "!!" throws if deviceManager is null, so
     * isSupport should be checked first.
     */
    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler) {
        // Reports the publish result to the handler.
        deviceManager!!.B3("ipc_collision_alert", status, object : IPublishDpsCallback {
            override fun a() {
                // a() sends 1115 and then 1203 in that order. b() sends only 1116 and drops
                // errorCode and errorMsg.
                handler.sendEmptyMessage(1115)
                handler.sendEmptyMessage(1203)
            }
            override fun b(errorCode: String?, errorMsg: String?) {
                handler.sendEmptyMessage(1116)
            }
        })
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val result = mutableListOf<IDisplayableItem<*>>()
        // Exactly one switch item with LOCATE.SINGLE positioning; its checked state is read at
        // build time.
        result.add(DelegateUtil.generateSwitchItem(getId(), getCollisionAlertTitle(context), NormaItem.LOCATE.SINGLE, isCollisionAlertEnabled()))
        return result
    }
}
