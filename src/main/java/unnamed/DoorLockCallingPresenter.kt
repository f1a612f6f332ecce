/*
 * Presenter for a door lock call that creates its own calling model and asks it whether ending a
 * call should run the inherited finish or stop talk, hang up and stop media directly.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel

class DoorLockCallingPresenter : DoorBellDirectCameraPresenter {

    private var model: DoorBellCallingModel? = null

    private var doorbellImgShow = false

    private val TAG = "DoorLockCallingPresenter"

    constructor(context: Context, devId: String, isDoorbellCallingImgShow: Boolean) : super(
        context,
        devId,
        isDoorbellCallingImgShow
    ) {
        doorbellImgShow = isDoorbellCallingImgShow
    }

    override fun getModel(): IDoorBellDirectCameraPanelModel {
        L.i(TAG, "getModel")
        // Each call replaces the stored model, so finishDoorBellCall and setImgShow act on the
        // most recently created one.
        model = DoorBellCallingModel(devId, doorbellImgShow)
        return model!!
    }

    override fun finishDoorBellCall() {
        val callingModel = model
        // Until getModel has run there is no model, so the inherited finish is used.
        if (callingModel == null || !callingModel.shouldStopOnFinish()) {
            super.finishDoorBellCall()
        } else {
            stopTalk();
            hangUp()
            stopMedia()
        }
    }

    fun setImgShow(show: Boolean) {
        val callingModel = model
        // This does nothing until getModel has created a model.
        callingModel?.setImgShow(show)
    }
}
