package com.calverex.smart.homearmed.camera.api

import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean

/**
 * One handler of a camera card's quick operations (the menu under the picture). isSupport tells
 * whether this handler takes the item; operate runs it on the camera bound by bindCameraManager;
 * refreshItemValue brings the item's state up to date; results go to the card's handler as messages
 * tagged with the device set by setDevId.
 */
interface ICameraQuickOpera {
    fun isSupport(operaItem: CameraQuickOperaItem): Boolean

    fun operate(operaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?, callback: OperationDelegateCallBack?)

    /** The camera the handler acts on; a handler that acts on data points alone needs none. */
    fun bindCameraManager(any: Any) {
    }

    fun setHandler(handler: SafeHandler?)

    fun refreshItemValue(operaItem: CameraQuickOperaItem)

    fun setDevId(devId: String)

    fun bindData(any: Any)

    fun onDetachedFromWindow()
}
