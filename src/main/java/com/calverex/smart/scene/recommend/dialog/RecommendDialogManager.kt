/*
 * Asks the scene recommend service for the scenes recommended for one device, and shows them in
 * DeviceRecommendDialogFragment when there are any and the page can still take a fragment. The
 * listener's onLoadFinished is called on every path: when there is no service, on a result and on
 * an error.
 */
package com.calverex.smart.scene.recommend.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesV1Result
import com.calverex.smart.scene.model.recommend.AIGCRecommendScene
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendDialogFragment
import unnamed.RouterHub

/**
 * The scenes recommended for a device just added: they are asked of the recommend service (which keeps
 * the answer) and, when there are any, shown in DeviceRecommendDialogFragment over the page; the listener
 * is told when the answer came.
 */
object RecommendDialogManager {
    fun getInstance(): RecommendDialogManager = this

    fun show(activity: Activity, devId: String, callback: ILoadDataListener?) {
        // With no recommend service the listener is still told the load finished, so a caller
        // waiting on it goes on.
        val service = RouterHub.getSceneRecommendService() ?: return run { callback?.onLoadFinished() }
        service.recommendWithDevices(devId, "home_device", object : IRecommendWithDevicesV1Result {
            override fun onResult(result: DeviceRecommendScene?) {
                // Only the entry under devId is used. A null result or no entry gives an empty
                // list, so no dialog is shown.
                val scenes = result?.get(devId).orEmpty().map {
                    AIGCRecommendScene.RecommendSceneData(it.recommendId, it.name, null, "")
                }
                L.i("RecommendDialogManager", "$devId: ${scenes.size} recommendations")
                // A fragment transaction committed after the state is saved throws, and
                // supportFragmentManager needs a FragmentActivity. Either case quietly skips the
                // dialog.
                if (scenes.isNotEmpty() && activity is FragmentActivity && !activity.isFinishing &&
                    !activity.supportFragmentManager.isStateSaved
                ) {
                    DeviceRecommendDialogFragment.newInstance(devId, ArrayList(scenes))
                        .show(activity.supportFragmentManager, "DeviceRecommendDialogFragment")
                }
                // This is called whether the dialog was shown or skipped.
                callback?.onLoadFinished()
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.onLoadFinished()
            }
        })
    }
}
