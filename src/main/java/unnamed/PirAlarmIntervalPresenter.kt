/*
 * Shows the setting items of a CameraRecordingModel in a list view. The list is filled once at
 * construction and refilled, after hiding the loading indicator, each time message 1000 arrives. A
 * check change shows loading and hands the new state to the model. Item clicks and destroy are
 * forwarded to the model.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.view.IBaseListView
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem

class PirAlarmIntervalPresenter(
    context: Context?,
    private var listView: IBaseListView?,
    devId: String?
) : BasePanelPresenter(context) {

    private var model: CameraRecordingModel? = CameraRecordingModel(context, devId, mHandler)

    init {
        addModel(model)
        if (listView != null) {
            listView!!.updateSettingList(model?.getDisplayItems() as MutableList<IDisplayableItem<*>>?)
        }
    }
    override fun handleMessage(message: Message): Boolean {
        if (message.what == 1000) {
            if (listView != null) {
                listView!!.hideLoading()
            }
            if (listView != null) {
                listView!!.updateSettingList(model?.getDisplayItems() as MutableList<IDisplayableItem<*>>?)
            }
        }
        return super.handleMessage(message)
    }


    /**
     * 操作 Operate
     */
    fun updateCheckState(id: String?, isChecked: Boolean) {
        // Loading stays visible until a 1000 message is handled.
        listView!!.showLoading()
        model?.onFuncSelected(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked)
    }

    fun onSettingItemClick(id: String?) {
        model?.clickFunc(id)
    }

    fun onProgressChanged(id: String?, progress: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        model?.onDestroy()
    }
}
