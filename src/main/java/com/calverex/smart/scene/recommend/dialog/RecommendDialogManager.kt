package com.calverex.smart.scene.recommend.dialog

import android.app.Activity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesV1Result
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene
import unnamed.RouterHub

/**
 * The scenes recommended for a device just added: they are asked of the recommend service (which keeps
 * the answer). The dialog that would list them, DeviceRecommendDialogFragment, is not in the build (its
 * view model and AIGC templates are in no file), so none shows; the listener is told when the answer came.
 */
object RecommendDialogManager {
    fun getInstance(): RecommendDialogManager = this

    fun show(activity: Activity, devId: String, callback: ILoadDataListener?) {
        val service = RouterHub.getSceneRecommendService() ?: return run { callback?.onLoadFinished() }
        service.recommendWithDevices(devId, "home_device", object : IRecommendWithDevicesV1Result {
            override fun onResult(result: DeviceRecommendScene?) {
                L.i("RecommendDialogManager", "$devId: ${result?.get(devId)?.size ?: 0} recommendations, no dialog to show them")
                callback?.onLoadFinished()
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.onLoadFinished()
            }
        })
    }
}
