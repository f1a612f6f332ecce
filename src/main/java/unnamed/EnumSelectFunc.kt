/*
 * A settings row for a camera data point whose raw string value is shown through a lookup table.
 * The row appears only when a camera is present and reports support for the data point code. Its
 * value text is the label that the table maps the current value to.
 */
package unnamed

import android.content.Context
import com.calverex.smart.camera.base.func.DevFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem

class EnumSelectFunc(
    msgClick: Int,
    private val thingCamera: IThingMqttCameraDeviceManager?,
    private val nameResId: Int,
    private val dpCode: String,
    private val enumMap: Map<String, String>?,
    private val typeName: String
) : DevFunc(msgClick) {
    fun getValueText(context: Context): String {
        if (enumMap != null) {
            // For example, a map of "1" to "High" shows "High" when the data point reads "1"; a
            // missing camera, map or mapping gives an empty string.
            val result = enumMap[thingCamera?.queryValueByDPCode(dpCode, String::class.java)]
            if (result != null) return result
        }

        return ""
    }

    override fun getNameResId(): Int {
        return nameResId
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val list: MutableList<IDisplayableItem<*>> = ArrayList()
        // The row carries no check state.
        list.add(
            DelegateUtil.generateCheckClickItem(
                id,
                context.getString(nameResId),
                getValueText(context),
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
            )
        )
        return list
    }

    /**
     * The type name is passed straight through from the constructor.
     */
    override fun dynamicTypeName(): String {
        return typeName
    }

    override fun isSupport(): Boolean {
        return thingCamera != null && thingCamera.querySupportByDPCode(dpCode)
    }
}
