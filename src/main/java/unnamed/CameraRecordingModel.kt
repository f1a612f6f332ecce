/*
 * Holds a list of camera functions, at present one RecordingTimeFuncHandler bound to mMQTTCamera.
 * getDisplayItems rebuilds the displayable items from those functions that report support. A
 * selection whose id carries the alarm-interval prefix publishes its value to the
 * pir_alarm_interval data point. An update to that point posts message 1000 to the handler, and
 * clicks go to the function whose id matches.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.ipc.panelmore.model.ICameraRecordingTimeModel

class CameraRecordingModel(
    ctx: Context?,
    devId: String?,
    handler: SafeHandler?
) : BasePanelMoreModel(
    ctx,
    devId,
    handler
), ICameraRecordingTimeModel {

    private val displayItems = mutableListOf<IDisplayableItem<*>>()
    private val cameraFuncs = mutableListOf<ICameraFunc>()

    /**
     * This runs after the BasePanelMoreModel constructor, so it reads mMQTTCamera as the base
     * class left it.
     */
    init {
        initFuncs()
    }

    private fun initFuncs() {
        cameraFuncs.add(RecordingTimeFuncHandler(mMQTTCamera))
    }

    private fun refreshDisplayItems() {
        displayItems.clear()

        cameraFuncs.forEach {
            if (it.isSupport()) {
                val items = it.getDisplayableItemClassType(mContext)
                displayItems.addAll(items)
            }
        }
    }

    /**
     * The same mutable list is refilled in place on each call, so a caller holding an earlier
     * result sees it change.
     */
    override fun getDisplayItems(): List<IDisplayableItem<*>>? {
        refreshDisplayItems()
        return displayItems
    }

    override fun onFuncSelected(id: String?, type: ICameraFunc.OPERATE_TYPE?, status: Boolean) {
        if (id?.startsWith("FuncSelectAlarmInterval") == true) {
            // the selected value follows the 23-character prefix
            val selectValue = TextUtils.substring(id, 23, id.length)
            mMQTTCamera?.publishDp("pir_alarm_interval", selectValue, null)
        }
    }

    override fun onDeviceDpUpdate(code: String?) {
        if (TextUtils.equals(code, "pir_alarm_interval")) {
            mHandler.sendEmptyMessage(1000)
        }
    }

    override fun clickFunc(id: String?) {
        cameraFuncs.forEach {
            // Every function with a matching id gets the click, and a null id matches only a
            // function whose id is null.
            if (it.id == id) {
                it.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler)
            }
        }
    }

    companion object
}
