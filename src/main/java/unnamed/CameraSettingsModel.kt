package unnamed

import android.content.Context
import android.os.Handler
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.base.func.DevFunc
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.ipc.camera.ui.R

/**
 * The cross line detection page's model: the camera's out_off_bounds switch, the row of its
 * detection area (1689) and the row of its frame settings (1690), each while the camera has
 * out_off_bounds; the list is told again (1203) once loaded and whenever one of its points changes.
 */
class CameraSettingsModel(context: Context?, devId: String?, handler: SafeHandler) :
    BasePanelMoreModel(context, devId, handler) {

    private val funcs: List<ICameraFunc> = listOf(
        Row("FuncOutOffBoundsSwitch", R.string.ipc_cross_line_detection, 0, "out_off_bounds"),
        Row("FuncOutOffBoundsArea", R.string.camera_area_settings, 1689, null),
        Row("FuncOutOffBoundsFrame", R.string.ipc_smart_crossline_frame_settings, 1690, null)
    )

    init {
        mHandler.sendEmptyMessage(1203)
    }

    val settingList: List<IDisplayableItem<*>>
        get() = funcs.filter { it.isSupport }.flatMap { it.getDisplayableItemClassType(mContext) }

    fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        funcs.firstOrNull { it.id == id }?.onOperate(id, type, status, mHandler)
    }

    /** Polygon areas (the camera has ipc_polygon_switch or ipc_detection_area): several, on their own page. */
    fun isMultiCrossLine(): Boolean =
        mMQTTCamera.querySupportByDPCode("ipc_polygon_switch") || mMQTTCamera.querySupportByDPCode("ipc_detection_area")

    override fun onDeviceDpUpdate(dpCode: String?) {
        if (dpCode == "out_off_bounds") mHandler.sendEmptyMessage(1203)
    }

    /** A switch row on [dpCode], or a row that tells the page [clickMsg] when tapped. */
    private inner class Row(private val rowId: String, private val nameRes: Int, clickMsg: Int, private val dpCode: String?) :
        DevFunc(clickMsg) {

        override fun getId(): String = rowId

        override fun getNameResId(): Int = nameRes

        override fun isSupport(): Boolean = supports(mMQTTCamera, "out_off_bounds")

        override fun getDisplayableItemClassType(context: Context?) =
            if (dpCode != null) switchRow(context, mMQTTCamera, dpCode) else super.getDisplayableItemClassType(context)

        override fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE?, status: Boolean, handler: Handler?) {
            if (dpCode != null && type == ICameraFunc.OPERATE_TYPE.SWITCH) publishSwitch(mMQTTCamera, dpCode, status, handler)
            else super.onOperate(id, type, status, handler)
        }
    }
}
