/*
 * Connects a camera settings list view to a settings model. The model is built with the
 * presenter's handler and registered through addModel, and the view gets the model's list as soon
 * as the presenter is constructed. Item clicks and switch toggles go to the model's onOperate. The
 * model's results come back as handler messages, which either refresh the list or open one of
 * three boundary or cross-line setup screens. On destroy, the base presenter is torn down first
 * and the model after it.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.base.view.IBaseListView
import com.calverex.smart.ipc.panelmore.activity.CameraMultiCrossLineActivity
import com.calverex.smart.ipc.panelmore.activity.CameraOutOffBoundsCrossLineSetActivity
import com.calverex.smart.ipc.panelmore.activity.CameraOutOffBoundsSetActivity

class CameraSettingsPresenter(
    mContext: Context?,
    private val mView: IBaseListView,
    private val devId: String?
) : BasePanelPresenter(mContext) {
    private val context: Context? = mContext
    /**
     * Built with the inherited mHandler, so whatever the model posts reaches handleMessage below.
     */
    private val settingsModel: CameraSettingsModel = CameraSettingsModel(mContext, devId, mHandler)


    init {
        addModel(settingsModel)
        // Shows whatever list the model holds at construction; message 1203 refreshes it again
        // once data has loaded.
        mView.updateSettingList(settingsModel.settingList)
    }


    fun onItemClick(id: String?) {
        // Clicks always pass false, and only switch events carry a real on/off state.
        settingsModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false)
    }

    fun onItemSwitch(id: String?, isOpen: Boolean) {
        settingsModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // settings data loaded: refresh the list
            1203 -> {
                mView.hideLoading()
                mView.updateSettingList(settingsModel.settingList)
            }

            // open the boundary / cross-line setup screen
            1689 -> if (settingsModel.isMultiCrossLine()) {
                mView.gotoActivity(
                    CameraMultiCrossLineActivity.createIntent(
                        settingsModel.devId,
                        context
                    )
                )
            } else {
                mView.gotoActivity(CameraOutOffBoundsSetActivity.createIntent(devId, context))
            }

            // open the out-of-bounds cross-line setup screen
            1690 -> mView.gotoActivity(
                CameraOutOffBoundsCrossLineSetActivity.createIntent(
                    devId,
                    context
                )
            )
        }
        // Every message, whether handled here or not, is also given to the base handler, and its
        // result is returned.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        settingsModel.onDestroy()
    }
}
