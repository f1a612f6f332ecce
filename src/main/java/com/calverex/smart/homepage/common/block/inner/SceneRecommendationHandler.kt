/*
 * Keeps the device id passed to run and asks the scene recommend service to show a recommendation
 * dialog for it. run stores the id and notifies deviceAdd, which the SceneRecommendManager created
 * here sets to itself while observing the fragment lifecycle. The manager later calls
 * showDeviceSceneRecommendation, which consumes the id. A manual device click on the home page
 * clears the id and cancels the pending recommendation.
 */
package com.calverex.smart.homepage.common.block.inner

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.api.VisibleContainer
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.presenter.IDeviceAdd
import com.calverex.smart.scene.business.interfaces.ILoadDataListener
import unnamed.RouterHub

class SceneRecommendationHandler(
    private val activity: Activity,
    private val fragment: Fragment,
    private val visibleContainer: VisibleContainer? = null
) : BaseLogicBlock(fragment, "DevControlPanelEventModel") {

    var lastDeviceId: String? = null

    /**
     * Must stay declared before the init block: its null initializer runs first, so the manager's
     * assignment during init is not overwritten.
     */
    var deviceAdd: IDeviceAdd? = null

    private val manager: SceneRecommendManager by lazy {
        SceneRecommendManager(visibleContainer, fragment, this)
    }

    init {
        fragment.lifecycle.addObserver(manager)

        serviceOf(AbsHomeCommonLogicService::class)?.addDataObserver(
            "home_device_click",
            fragment
        ) { _: Any? ->
            log("SceneRecommendationHandler", "manual click, clear device id")
            lastDeviceId = null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(manager)
    }

    override fun priority(): Int = 0
    override fun run(bundle: Bundle?) {
        log("SceneRecommendationHandler", "matchScene:${bundle?.getString("_gwId_")}")

        // A null bundle or a missing key clears any earlier id and skips the notification.
        lastDeviceId = bundle?.getString("_gwId_")

        lastDeviceId?.let {
            deviceAdd?.onDeviceAdd(it)
        }
    }

    fun showDeviceSceneRecommendation(listener: ILoadDataListener?) {
        if (lastDeviceId?.isNotEmpty() == true) {
            log("SceneRecommendationHandler", "showDeviceSceneRecommendation:$lastDeviceId")
            RouterHub.getSceneRecommendService()?.let {
                it.showRecommendDialog(
                    activity,
                    lastDeviceId!!,
                    listener
                )
            }
        }
        // Cleared whether or not a dialog was requested, so each id is offered at most once.
        lastDeviceId = null
    }
}
