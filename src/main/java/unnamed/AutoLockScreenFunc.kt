/*
 * Exposes the camera's auto lock screen setting, the ipc_auto_lock_screen data point, as a
 * pick-one list in camera settings, reading support, allowed values and the current value from the
 * base class's parameterSetting. getDisplayableItemClassType builds a title row plus one check row
 * per allowed value, each with id set to the function id plus the value. onOperate strips that
 * prefix again and publishes the value, and a successful publish posts message 1203 to the
 * caller's handler.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.utils.DelegateUtil
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.NormaItem
import com.calverex.smart.ipc.camera.ui.R

class AutoLockScreenFunc(iThingSmartCamera: IThingMqttCameraDeviceManager?) :
    BaseCameraFunc(iThingSmartCamera) {

    override fun getId(): String {
        return "FuncAutoLockScreen"
    }

    override fun getNameResId(): Int {
        return 0
    }

    /**
     * Reports support only when parameterSetting exists and says the data point is supported; a
     * null parameterSetting yields false.
     */
    override fun isSupport(): Boolean {
        return parameterSetting?.querySupportByDPCode(
            "ipc_auto_lock_screen"
        ) == true
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>?> {
        val items: MutableList<IDisplayableItem<*>?> = mutableListOf()
        items.add(
            DelegateUtil.generateTitleItem(
                id,
                context.getString(R.string.ipc_auto_lock_screen_tips)
            )
        )
        // The allowed values come from the enum schema's range; with no schema or no range only
        // the title row is returned.
        val durations: List<String>? =
            parameterSetting?.querySchemaByDPCode(
                "ipc_auto_lock_screen",
                EnumSchemaExBean::class.java
            )?.range

        if (durations == null) {
            return items
        }

        for (duration in durations) {
            val enumValue = duration.toString()
            // Each value is parsed as a count of seconds; a value that is not a number throws here
            // and only that row is skipped, not the whole list.
            try {
                items.add(
                    DelegateUtil.generateCheckItem(
                        (id + enumValue),
                        formatDuration(context, duration.toInt()),
                        NormaItem.LOCATE.MIDDLE,
                        enumValue == lockScreenValue
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return items
    }

    override fun onOperate(operateCode: String, type: ICameraFunc.OPERATE_TYPE?, value: Boolean, handler: Handler?) {
        // Check row ids are id plus value, so dropping the id prefix recovers the value, e.g.
        // FuncAutoLockScreen60 gives 60.
        val realCode = operateCode.substring(id.length, operateCode.length)
        parameterSetting?.publishValueByDPCode(
            "ipc_auto_lock_screen",
            realCode,
            DpsPublishCallback(handler)
        )
    }

    val lockScreenValue: String?
        get() = parameterSetting?.queryValueByDPCode(
            "ipc_auto_lock_screen",
            String::class.java
        )

    class DpsPublishCallback(private val handler: Handler?) : IPublishDpsCallback {
        override fun onSuccess() {
            handler?.sendEmptyMessage(1203)
        }

        override fun onFailure(code: String?, msg: String?) {
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and drops zero parts below the largest unit:
     * 3725 gives 1 hour 2 minutes 5 seconds, 90 gives 1 minute 30 seconds, and 0 or any negative
     * input gives the never label.
     */
    private fun formatDuration(context: Context, totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return when {
            hours > 0 -> {
                val h = hours
                val m = if (minutes > 0) minutes.toString() + context.getString(R.string.ipc_time_unit_minute) else ""
                val s = if (seconds > 0) seconds.toString() + context.getString(R.string.ipc_time_unit_second) else ""
                h.toString() + context.getString(R.string.ipc_time_unit_hour) + m + s
            }

            minutes > 0 -> {
                val m = minutes
                val s = if (seconds > 0) seconds.toString() + context.getString(R.string.ipc_time_unit_second) else ""
                m.toString() + context.getString(R.string.ipc_time_unit_minute) + s
            }

            seconds > 0 -> (seconds.toString()) + context.getString(R.string.ipc_time_unit_second)
            else -> context.getString(R.string.ipc_auto_lock_screen_never)
        }
    }
}
