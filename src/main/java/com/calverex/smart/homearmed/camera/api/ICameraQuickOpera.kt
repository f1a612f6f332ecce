package com.calverex.smart.homearmed.camera.api

import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean

/**
 * One handler of a camera card's quick operations (the menu under the picture). isSnapshotItem tells
 * whether this handler takes the item; takeSnapshot runs it on the camera bound by bindCameraManager;
 * results go to the card's handler as messages tagged with the device set by setDevId.
 */
interface ICameraQuickOpera {
    fun isSnapshotItem(operaItem: CameraQuickOperaItem): Boolean

    fun takeSnapshot(operaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?, callback: OperationDelegateCallBack?)

    fun bindCameraManager(any: Any)

    fun setHandler(handler: SafeHandler?)

    fun bindOperaItem(operaItem: CameraQuickOperaItem)

    fun setDevId(devId: String)

    fun bindData(any: Any)

    fun onDetachedFromWindow()
}
