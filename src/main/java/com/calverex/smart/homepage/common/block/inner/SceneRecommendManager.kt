/*
 * Defers a device scene recommendation until a panel has closed and the home container is visible.
 * A device add arms the application-wide PanelActivityCallback; onPanelClose then schedules a
 * main-thread check or, while the container is hidden, sets rdy for onResume to replay. The check
 * asks the handler to show the dialog only when no global loading dialog is up and the relation
 * manager is idle. onDestroy detaches from the handler, drops any queued check and unregisters the
 * callbacks.
 */
package com.calverex.smart.homepage.common.block.inner

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.homepage.api.VisibleContainer
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.presenter.IDeviceAdd
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import unnamed.GlobalLoadingDialog
import unnamed.ServiceLocator

class SceneRecommendManager(
    private val visibleContainer: VisibleContainer?,
    private val fragment: Fragment,
    private val recommendationHandler: SceneRecommendationHandler
) : SimpleLifecycleWrapper(), OnPanelClose, IDeviceAdd {
    companion object {
        private const val TAG = "SceneRecommend"
    }

    /**
     * Null when the device list service or its config is absent; the check below then treats it as
     * busy, because null == false is false.
     */
    private val relationManager: IRelationManager? by lazy {
        serviceOf(AbsDeviceListService::class)?.deviceListConfig?.relationManager
    }

    private val dismissListener by lazy {
        DialogInterface.OnDismissListener {
            sendMessageDelayed(200)
        }
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper(), Handler.Callback {
            if (
                !GlobalLoadingDialog.isShowing(dismissListener)
                && relationManager?.isBusy() == false
            ) {
                log(TAG, "rdy to show recommendation dialog")

                recommendationHandler.showDeviceSceneRecommendation {
                    // doNothing
                }
            } else {
                log(TAG, "wait until progress stop")
            }
            true
        })
    }

    /**
     * Set when the panel closed while the container was hidden, so the next visible onResume can
     * replay onPanelClose.
     */
    private var rdy: Boolean = false
    private var visible: Boolean = false

    private val callback: PanelActivityCallback by lazy { PanelActivityCallback(this) }

    init {
        ServiceLocator.application().registerActivityLifecycleCallbacks(callback)
        recommendationHandler.deviceAdd = this
    }

    /**
     * Removing message 0 first keeps at most one check queued; a second call restarts the delay
     * instead of stacking another.
     */
    private fun sendMessageDelayed(delay: Long) {
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, delay)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        log(TAG, "onDestroy => remove all")

        recommendationHandler.deviceAdd = null
        handler.removeMessages(0)
        ServiceLocator.application().unregisterActivityLifecycleCallbacks(callback)
    }

    override fun onDeviceAdd(deviceId: String?) {
        log(TAG, "start listen")
        callback.listen = true
    }

    /**
     * When visible, the check runs 500 ms later; when hidden, rdy stays true until onResume finds
     * the container visible.
     */
    override fun onPanelClose() {
        log(TAG, "panel closed")
        rdy = false
        if (visible) {
            sendMessageDelayed(500)
        } else {
            rdy = true
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        visible = false
    }

    override fun onResume(owner: LifecycleOwner) {
        if (visibleContainer?.isContainerVisible() == true) {
            visible = true
            if (rdy) {
                onPanelClose()
            }
        }
    }
}
