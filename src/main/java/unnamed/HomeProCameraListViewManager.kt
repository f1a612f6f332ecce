/*
 * Keeps the home page's camera list, with one HomeProCameraBean per device, one HomeCameraManager
 * for each device whose preview was started, and optional per-device SafeHandlers that receive
 * stop results. onCreate stores the activity, registers tab, family, device-ready and pull-refresh
 * listeners, and builds itemActionListener, which the list UI calls to start or stop previews,
 * open the float window and leave for playback or the device panel. Most lifecycle and listener
 * events end in refreshCameras, which does nothing while a camera plays in the float window and
 * otherwise stops at most one playing camera. The shared shouldDisconnect flag decides whether
 * that stop also disconnects: leaving for playback or a panel clears it, so the next onPause stops
 * the preview but keeps the connection, and onPause then sets it back to true. onDestroy
 * disconnects every manager and undoes the registrations made in onCreate.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.dp.DpHelper
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.api.event.HomeOnlyCardRefreshEvent
import com.calverex.smart.homearmed.camera.adapter.OnItemActionListener
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.bean.HomeCameraPreviewStatus
import com.calverex.smart.homearmed.camera.homepro.HomeProCameraBean
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.listener.DevicesListener
import com.calverex.smart.homepage.trigger.api.listener.ITabChangedListener
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService
import com.calverex.smart.ipc.panel.api.pip.IFloatWindow
import com.calverex.smart.ipc.yuv.monitor.utils.log.L
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.security.camera.R

/**
 * One shared instance is handed out by getInstance in the companion object, so all list, handler
 * and manager state is shared by every caller.
 */
class HomeProCameraListViewManager {
    /**
     * Stays null until onCreate runs initItemActionListener. Each onCreate replaces it with a new
     * object.
     */
    var itemActionListener: OnItemActionListener? = null
        private set
    /**
     * Insertion order matters: the stop methods and hasPlayingInFloatWindow act on the first
     * matching bean in this order. addCamera keeps devIds unique.
     */
    private var cameraList: MutableList<HomeProCameraBean> = ArrayList()
    var activity: Activity? = null
        private set
    /**
     * Filled only by registerHandler and cleared in onDestroy. sendStopMessage and sendDataMessage
     * do nothing for a devId that has no entry here.
     */
    private val handlerMap: MutableMap<String, SafeHandler> = LinkedHashMap()
    /**
     * Read only by refreshCameras, as the disConnect argument of stopPlayCamera. It starts true
     * and is set to false only when the user leaves for playback or a device panel.
     */
    private var shouldDisconnect = true
    /**
     * Each service is resolved by its class name through ServiceLocatorDelegate and can be null,
     * so every use in this class checks for null first.
     */
    private val familyService: AbsFamilyService? by ServiceLocatorDelegate<AbsFamilyService>(
        AbsFamilyService::class.java.getName()
    )
    private val cameraFloatWindowService: AbsCameraFloatWindowService? by ServiceLocatorDelegate<AbsCameraFloatWindowService>(
        AbsCameraFloatWindowService::class.java.getName()
    )
    private val deviceDataService: AbsDeviceDataService? by ServiceLocatorDelegate<AbsDeviceDataService>(
        AbsDeviceDataService::class.java.getName()
    )
    private val deviceListService: AbsDeviceListService? by ServiceLocatorDelegate<AbsDeviceListService>(
        AbsDeviceListService::class.java.getName()
    )
    private val homepageTriggerService: AbsHomepageTriggerService? by ServiceLocatorDelegate<AbsHomepageTriggerService>(
        AbsHomepageTriggerService::class.java.getName()
    )
    private val homeCommonLogicService: AbsHomeCommonLogicService? by ServiceLocatorDelegate<AbsHomeCommonLogicService>(
        AbsHomeCommonLogicService::class.java.getName()
    )

    /**
     * Lazy, so registerTabChangedListener in onCreate and unregisterTabChangedListener in
     * onDestroy get the same object. Entering the tab only posts a card refresh. Leaving forces a
     * disconnecting stop.
     */
    private val homeTabChangedListener: ITabChangedListener by lazy {
        object : ITabChangedListener {
            override fun onTabEnter(activity: Activity?) {
                L.i("HomeProCameraListViewManager", "homeTabChangedListener  onTabEnter")
                this@HomeProCameraListViewManager.refreshHomeCardData()
            }

            override fun onTabLeave(activity: Activity?) {
                L.i("HomeProCameraListViewManager", "homeTabChangedListener  onTabLeave")
                this@HomeProCameraListViewManager.shouldDisconnect = true
                this@HomeProCameraListViewManager.refreshCameras()
            }
        }
    }

    /**
     * Wraps a possibly null callback so stopPreviewAndRelated always gets a non-null one.
     * refreshCameras and onStopPlay pass null, and the results are then dropped.
     */
    class ForwardingCallback(
        private val back: OperationDelegateCallBack?
    ) :
        OperationDelegateCallBack {
        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
            if (back != null) {
                back.onSuccess(sessionId, requestId, data)
            }
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            if (back != null) {
                back.onFailure(sessionId, requestId, errCode)
            }
        }
    }

    /**
     * Registered under the "homeadv_page_tab_change" key in onCreate and removed under the same
     * key in onDestroy. It passes the bundle to onHomeTabChanged.
     */
    private val homeTabChangeObserver: Observer<Bundle> = object : Observer<Bundle> {
        override fun onChanged(bundle: Bundle) {
            this@HomeProCameraListViewManager.onHomeTabChanged(bundle)
        }
    }

    /**
     * Both arguments of the family shift are ignored. Any shift forces shouldDisconnect to true
     * and stops the playing camera.
     */
    private val familyChangeObserver: OnFamilyChangeObserver by lazy {
        OnFamilyChangeObserver { _, _ ->
            L.i(
                "HomeProCameraListViewManager",
                "familyChangeListener  onFamilyShift"
            )
            this@HomeProCameraListViewManager.shouldDisconnect = true
            this@HomeProCameraListViewManager.refreshCameras()
        }
    }
    /**
     * Only tells IPCCoverImageUtil that the device list changed. It does not touch cameraList or
     * the managers.
     */
    private val devicesListener: DevicesListener = object : DevicesListener {
        override fun onDevicesReady(activity: Activity?) {
            L.i("HomeProCameraListViewManager", "onDevicesReady")
            IPCCoverImageUtil.onDeviceListChanged(null)
        }
    }

    /**
     * The posted Int is ignored, and every pull refresh triggers a disconnecting stop through
     * resetAndRefresh.
     */
    private val pullRefreshObserver: Observer<Int> by lazy {
        Observer { _ ->
            L.i(
                "HomeProCameraListViewManager",
                "pull refresh"
            )
            this@HomeProCameraListViewManager.resetAndRefresh()
        }
    }
    private var dpHelperMap: MutableMap<String, DpHelper> =
        LinkedHashMap()
    /**
     * Keyed by devId. An entry is created only in onStartPlay and removed only in onDestroy, so a
     * stopped or disconnected manager stays here and is reused on the next start. addCamera reads
     * it to restore a re-added bean's play status.
     */
    private var homeCameraManagerMap: MutableMap<String, HomeCameraManager> =
        LinkedHashMap<String, HomeCameraManager>()

    /**
     * Passed to stopPreviewAndRelated for the recording part of a stop. Both outcomes clear the
     * recording flag on every menu item. Success forwards the result data to the device's handler,
     * and failure sends null, which sendDataMessage turns into an empty string.
     */
    class RecordingStopCallback(
        private val bean: HomeProCameraBean,
        private val manager: HomeProCameraListViewManager
    ) :
        OperationDelegateCallBack {
        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
            // Every menu item ends with isVideoRecording false. The check only skips items that
            // are already false.
            for (bean1 in bean.deviceMenuList) {
                if (bean1.isVideoRecording) {
                    bean1.isVideoRecording = false
                }
            }
            manager.sendDataMessage(data, bean.devId)
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            for (bean1 in bean.deviceMenuList) {
                if (bean1.isVideoRecording) {
                    bean1.isVideoRecording = false
                }
            }
            manager.sendDataMessage(null, bean.devId)
        }
    }

    /**
     * Handles the talking part of a stop. Both outcomes clear isTalking on every menu item, but
     * only success posts a stop message.
     */
    class TalkingStopCallback(
        private val bean: HomeProCameraBean,
        private val manager: HomeProCameraListViewManager
    ) :
        OperationDelegateCallBack {
        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
            for (bean1 in bean.deviceMenuList) {
                if (bean1.isTalking) {
                    bean1.isTalking = false
                }
            }
            manager.sendStopMessage(bean.devId)
        }

        /**
         * On failure no message is posted, so a registered handler hears nothing about the talk
         * ending.
         */
        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            for (bean1 in bean.deviceMenuList) {
                if (bean1.isTalking) {
                    bean1.isTalking = false
                }
            }
        }
    }

    /**
     * Only the first bean whose wrapper has isPlay set is checked with the float window service.
     * It returns false when nothing is playing or the service is missing.
     */
    private fun hasPlayingInFloatWindow(): Boolean {
        var ret = false
        val findItem: HomeProCameraBean? =
            cameraList.firstOrNull { it.deviceWrapperBean != null && it.deviceWrapperBean.isPlay }
        if (findItem != null && cameraFloatWindowService != null) {
            ret = cameraFloatWindowService!!.isPlayInFloatWindow(findItem.devId)
            if (ret) {
                L.d(
                    "HomeProCameraListViewManager",
                    "hasPlayInFloatWindow true"
                )
            }
        }
        return ret
    }

    /**
     * Bundle.getBoolean returns false for a missing "isEnter" key, so a bundle without it is
     * handled as leaving the tab: disconnecting stop and early return.
     */
    private fun onHomeTabChanged(bundle: Bundle) {
        val isEnter = bundle.getBoolean("isEnter")
        L.i(
            "HomeProCameraListViewManager",
            "home_page_tab_change isEnter $isEnter"
        )
        if (!isEnter) {
            shouldDisconnect = true
            refreshCameras()
            return
        }
        refreshHomeCardData()
    }

    /**
     * Refreshes only the cards, through the ThingSdk event bus. No camera is stopped here.
     */
    private fun refreshHomeCardData() {
        L.i("HomeProCameraListViewManager", "refreshHomeCardData")
        ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent(0L))
    }

    /**
     * Builds the callbacks the camera list UI uses. They all read the current activity, services
     * and homeCameraManagerMap when called, not when built.
     */
    private fun initItemActionListener() {
        itemActionListener = object : OnItemActionListener {
            // Stops the first playing or still-starting camera other than devId and disconnects
            // it, so the device named by devId keeps running.
            override fun onStopOtherCameras(devId: String) {
                stopPlayingCameraUnlessDevice(devId, true, null)
            }

            override fun openFloatWindow(
                holder: CameraListViewHolder,
                callback: AbsCameraFloatWindowService.Callback
            ) {
                // Needs a "picture_in_picture" menu item with float window support, the service,
                // and a bean with a deviceBean.
                if (!canOpenFloatWindow(holder) || cameraFloatWindowService == null || holder.cameraBean == null
                    || holder.cameraBean!!.deviceBean == null
                ) {
                    return
                }
                val deviceBean = holder.cameraBean!!.deviceBean
                var manager: HomeCameraManager? = null
                // A manager exists only if this device was started through onStartPlay. Without
                // one, the recording and talking checks below are skipped.
                if (homeCameraManagerMap.containsKey(deviceBean.devId)) {
                    manager = homeCameraManagerMap[deviceBean.devId]
                }
                // An active recording or talk session blocks the float window and shows a toast.
                // Recording is checked first, so if both are active only its toast is shown.
                if (manager != null && manager.isRecording) {
                    ToastUtils2.showToast(
                        activity,
                        R.string.C
                    )
                    return
                } else if (manager != null && manager.isTalking) {
                    ToastUtils2.showToast(
                        activity,
                        R.string.G
                    )
                    return
                }
                // The close listener is registered before the window opens, so closing the window
                // later runs a disconnecting refreshCameras.
                registerPipCloseListener(deviceBean.devId)
                cameraFloatWindowService!!.openFloatWindow(
                    activity, deviceBean.devId, callback
                )
            }

            // Answers false whenever the service, the bean or its devId is missing, without asking
            // the service.
            override fun isPlayingInFloatWindow(holder: CameraListViewHolder): Boolean {
                return if (cameraFloatWindowService == null || holder.cameraBean == null
                    || holder.cameraBean!!.devId == null
                ) {
                    false
                } else cameraFloatWindowService!!.isPlayInFloatWindow(holder.cameraBean!!.devId)
            }

            // The first "picture_in_picture" item decides the answer from the service's support
            // flag. If there is no such item or no menu list, the answer is false.
            override fun canOpenFloatWindow(holder: CameraListViewHolder): Boolean {
                if (holder.cameraBean != null && holder.cameraBean!!.deviceRegularMenuList != null) {
                    for (operaItem in holder.cameraBean!!.deviceRegularMenuList) {
                        if (TextUtils.equals(
                                "picture_in_picture",
                                operaItem.itemId
                            )
                        ) {
                            return cameraFloatWindowService != null && cameraFloatWindowService!!.isSupportFloatWindow
                        }
                    }
                }
                return false
            }

            // Closes the float window first when the playing camera is shown there. Then it stops
            // the first playing camera with disconnect and no callback.
            override fun onStopPlay() {
                if (hasPlayingInFloatWindow()) {
                    L.d(
                        "HomeProCameraListViewManager",
                        "stopPlayCamera hasPlayInFloatWindow"
                    )
                    if (cameraFloatWindowService != null) {
                        cameraFloatWindowService!!.closeFloatWindow()
                    }
                }
                stopPlayCamera(true, null)
            }

            // Returns null for a device never started through onStartPlay.
            override fun getCameraManager(devId: String): HomeCameraManager? {
                return if (homeCameraManagerMap.containsKey(devId)) {
                    homeCameraManagerMap[devId]
                } else null
            }

            // Only "playback" and "enter_panel" are handled; other item ids do nothing. Both paths
            // close the float window and clear shouldDisconnect, so the onPause that follows
            // navigation stops the preview but keeps the connection.
            override fun onQuickOperaItemClick(cameraBean: HomeCameraBean?, operaItem: CameraQuickOperaItem) {
                if (TextUtils.equals(operaItem.itemId, "playback")) {
                    if (cameraBean != null) {
                        if (null != cameraFloatWindowService) {
                            cameraFloatWindowService!!.closeFloatWindow()
                        }
                        shouldDisconnect = false
                        if (activity != null) {
                            // Navigation needs a non-null activity. Without one, the float window
                            // is still closed and shouldDisconnect is still cleared.
                            UrlRouterUtils.gotoCameraPlaybackActivity(
                                activity, cameraBean.devId, 0, true, AppConfig.getPlaybackConfig()
                            )
                        }
                    }
                } else if (TextUtils.equals(
                        operaItem.itemId,
                        "enter_panel"
                    )
                ) {
                    if (cameraBean != null) {
                        if (null != cameraFloatWindowService) {
                            cameraFloatWindowService!!.closeFloatWindow()
                        }
                        shouldDisconnect = false
                        val deviceBean = cameraBean.deviceBean
                        if (deviceBean != null) {
                            val currentActivity = activity
                            if (currentActivity != null) {
                                FeatureCheckHelper.openDevicePanel(
                                    currentActivity, deviceBean
                                )
                            }
                        }
                    }
                }
            }

            // Same steps as the "enter_panel" branch, but the DeviceBean is passed in directly
            // rather than taken from a HomeCameraBean.
            override fun onEnterPanel(deviceBean: DeviceBean) {
                if (null != cameraFloatWindowService) {
                    cameraFloatWindowService!!.closeFloatWindow()
                }
                shouldDisconnect = false
                val currentActivity = activity
                if (currentActivity != null) {
                    FeatureCheckHelper.openDevicePanel(
                        currentActivity, deviceBean
                    )
                }
            }

            // The float window is closed before the null checks, so it closes even when the holder
            // has no bean and nothing starts.
            override fun onStartPlay(position: Int, holder: CameraListViewHolder) {
                if (hasPlayingInFloatWindow()) {
                    L.d(
                        "HomeProCameraListViewManager",
                        "startPlayCamera hasPlayInFloatWindow"
                    )
                    if (cameraFloatWindowService != null) {
                        cameraFloatWindowService!!.closeFloatWindow()
                    }
                }
                if (holder.cameraBean == null || holder.cameraBean!!.deviceBean == null) {
                    return
                }
                val deviceBean = holder.cameraBean!!.deviceBean
                // A manager is built only on the first start of a devId. Later starts reuse it
                // unchanged, so channelId, homeCameraBean and desplayOrder keep the values from
                // the holder that first started that device.
                if (!homeCameraManagerMap.containsKey(deviceBean.devId)) {
                    val manager = HomeCameraManager()
                    manager.deviceBean = deviceBean
                    manager.homeCameraBean = holder.cameraBean
                    manager.initCamera(holder.itemView.context)
                    manager.channelId = holder.index
                    manager.desplayOrder = deviceBean.displayOrder
                    manager.isConnect()
                    homeCameraManagerMap[deviceBean.devId] = manager
                }
                // The play icon is set to the stop image and hidden. The view is bound to the
                // manager before startPreview, and operaLayout gets the same manager, so quick
                // operations act on the camera being previewed.
                holder.maskLayout.ivPlay.setImageResource(R.drawable.home_camera_icon_stop)
                holder.maskLayout.ivPlay.setVisibility(View.GONE)
                holder.homeCameraView.bindCameraManager(
                    homeCameraManagerMap[deviceBean.devId]!!
                )
                holder.homeCameraView.startPreview()
                holder.operaLayout.cameraManager = homeCameraManagerMap[deviceBean.devId]!!
                holder.homeCameraView.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Called on every onCreate.
     */
    private fun initPlayerSdk() {
        AppDeviceUtils.init()
    }

    /**
     * The listener ignores the devId it receives: any close sets shouldDisconnect and runs
     * refreshCameras. onResume also registers it for a camera found playing in the float window.
     */
    private fun registerPipCloseListener(devId: String) {
        if (cameraFloatWindowService != null) {
            cameraFloatWindowService!!.registerCloseWindowListener(
                devId,
                object : IFloatWindow {
                    override fun onClosePiPListener(devId: String?) {
                        shouldDisconnect = true
                        refreshCameras()
                    }
                })
        }
    }

    /**
     * Posts a message with what 2023 and the devId under "intent_devid". Nothing is sent when no
     * handler is registered for devId.
     */
    private fun sendStopMessage(devId: String) {
        if (handlerMap.containsKey(devId)) {
            val handler = handlerMap[devId]
            val msg = Message.obtain()
            msg.what = 2023
            msg.data.putString("intent_devid", devId)
            handler?.sendMessage(msg)
        }
    }

    /**
     * A null result is sent as an empty string with code 2020 and arg 0. The devId is added under
     * "intent_devid", as in sendStopMessage.
     */
    private fun sendDataMessage(data: String?, devId: String) {
        if (handlerMap.containsKey(devId)) {
            val handler = handlerMap[devId]
            var msg = MessageFactory.getMessage(
                2020,
                0,
                if (data == null) "" else data
            )
            msg.data.putString("intent_devid", devId)
            handler?.sendMessage(msg)
        }
    }

    /**
     * Does nothing for a null bean. Otherwise the bean is always marked not playing and IDLE, even
     * when it has no manager. With a manager, the cover snapshot is taken before the preview is
     * stopped.
     */
    private fun stopPlayingCamera(
        homeCameraBean: HomeProCameraBean?,
        disConnect: Boolean,
        stopPreviewCallBack: OperationDelegateCallBack?
    ) {
        var homeCameraManager: HomeCameraManager? = null
        if (homeCameraBean != null) {
            // Callers pass a bean picked from cameraList, so the index used below points into the
            // list.
            val index = cameraList.indexOf(homeCameraBean)
            L.i(
                "HomeProCameraListViewManager",
                "stopPlayingCamera holder index $index devId ${cameraList[index].devId}"
            )
            cameraList[index].setPlayStatus("homePro stopPlayingCamera", false)
            cameraList[index].setPreviewStatus(HomeCameraPreviewStatus.IDLE)
            if (homeCameraManagerMap.containsKey(homeCameraBean.devId)) {
                homeCameraManager = homeCameraManagerMap[homeCameraBean.devId]
                if (homeCameraManagerMap[homeCameraBean.devId] != null) {
                    homeCameraManagerMap[homeCameraBean.devId]!!.snapshotCoverImage()
                }
            }
            if (homeCameraManager != null) {
                // Three callbacks: preview-stop results go to the caller through
                // ForwardingCallback, while the recording and talking results update the bean's
                // menu flags and notify the device's handler.
                homeCameraManager.stopPreviewAndRelated(
                    activity,
                    ForwardingCallback(stopPreviewCallBack),
                    RecordingStopCallback(
                        homeCameraBean, this
                    ),
                    TalkingStopCallback(homeCameraBean, this)
                )
                // The manager is disconnected but stays in homeCameraManagerMap, so a later
                // onStartPlay reuses it.
                if (disConnect) {
                    var camerManager: HomeCameraManager?
                    if (homeCameraManagerMap.get(homeCameraBean.devId)
                            .also { camerManager = it } != null
                    ) {
                        camerManager!!.disconnect(null)
                    }
                }
            }
        }
    }

    // Stops the first camera that is playing or whose preview is still starting.
    private fun stopPlayCamera(disConnect: Boolean, stopPreviewCallBack: OperationDelegateCallBack?) {
        // At most one camera is stopped per call: the loop breaks at the first match.
        L.i("HomeProCameraListViewManager", "stopPlayCamera enter")
        var homeCameraBean: HomeProCameraBean? = null
        for (bean in cameraList) {
            L.i(
                "HomeProCameraListViewManager",
                "stopPlayCamera devId = ${bean.devId} isPlay = ${bean.deviceWrapperBean?.isPlay} previewState = ${homeCameraManagerMap[bean.devId]?.previewState}"
            )
            // A bean is skipped when it is not playing (null wrapper or isPlay false) and its
            // preview is not starting (no manager, or previewState not DOING). Example: A has
            // isPlay false and no manager, so it is skipped; B has isPlay false but its manager is
            // DOING, so B is picked.
            if (if (bean.deviceWrapperBean == null) {
                    true
                } else {
                    !bean.deviceWrapperBean.isPlay
                } && (!homeCameraManagerMap.containsKey(bean.devId) || homeCameraManagerMap[bean.devId]?.previewState != HomeCameraPreviewStatus.DOING)
            ) {

            } else {
                homeCameraBean = bean
                break
            }
        }
        // When no bean qualifies, homeCameraBean stays null and stopPlayingCamera does nothing.
        stopPlayingCamera(homeCameraBean, disConnect, stopPreviewCallBack)
    }

    // Like stopPlayCamera, but skips the camera with the given devId.
    private fun stopPlayingCameraUnlessDevice(
        devId: String?,
        disConnect: Boolean,
        stopPreviewCallBack: OperationDelegateCallBack?
    ) {
        L.i("HomeProCameraListViewManager", "stopPlayingCameraUnlessDevice enter devId $devId")
        var homeCameraBean: HomeProCameraBean? = null
        for (bean in cameraList) {
            L.i(
                "HomeProCameraListViewManager",
                "stopPlayCamera devId = ${bean.devId} isPlay = ${bean.deviceWrapperBean?.isPlay} previewState = ${homeCameraManagerMap[bean.devId]?.previewState}"
            )
            // Same skip test as stopPlayCamera. !== on an enum constant acts like != here, because
            // each constant is a single object.
            if (if (bean.deviceWrapperBean == null) {
                    true
                } else {
                    !bean.deviceWrapperBean.isPlay
                } && (!homeCameraManagerMap.containsKey(bean.devId) || homeCameraManagerMap[bean.devId]?.previewState !== HomeCameraPreviewStatus.DOING)
            ) {

            } else if (!TextUtils.equals(bean.devId, devId)) {
                homeCameraBean = bean
                break
            }
        }
        stopPlayingCamera(homeCameraBean, disConnect, stopPreviewCallBack)
    }

    /**
     * A later registration for the same devId replaces the earlier handler. Entries are removed
     * only by onDestroy.
     */
    fun registerHandler(devId: String, handler: SafeHandler) {
        handlerMap[devId] = handler
    }

    fun addCamera(homeProCameraBean: HomeProCameraBean) {
        // Matching uses TextUtils.equals, so two null devIds also count as the same device.
        var isContaine = false
        for (cameraBean in cameraList) {
            if (TextUtils.equals(cameraBean.devId, homeProCameraBean.devId)) {
                isContaine = true
                break
            }
        }
        if (!isContaine) {
            L.i(
                "HomeProCameraListViewManager",
                "addData devId=" + homeProCameraBean.devId
            )
            cameraList.add(homeProCameraBean)
            // Duplicate devIds are ignored. A manager still held for this devId supplies the
            // initial play status from its isPreview.
            if (homeCameraManagerMap.containsKey(homeProCameraBean.devId) && homeProCameraBean.deviceWrapperBean != null) {
                homeProCameraBean.setPlayStatus(
                    "homePro mHomeCameraManagerMap",
                    homeCameraManagerMap[homeProCameraBean.devId]!!.isPreview
                )
            }
        }
    }

    /**
     * Only beans in the list now are flagged. Beans added later start without the flag.
     */
    fun markCoverImagesChanged() {
        for (bean in cameraList) {
            bean.isCoverImageChaned = true
        }
    }

    /**
     * Returns the first bean whose devId equals the argument, or null. A null argument matches a
     * bean whose devId is null.
     */
    fun findCamera(devId: String?): HomeProCameraBean? {
        for (cameraBean in cameraList) {
            if (devId == cameraBean.devId) {
                return cameraBean
            }
        }
        return null
    }

    /**
     * The registrations below are undone in onDestroy. initItemActionListener runs last, so
     * itemActionListener is null until this method finishes.
     */
    fun onCreate(context: Activity, owner: LifecycleOwner) {
        L.i("HomeProCameraListViewManager", "lifecycle  onCreate")
        activity = context
        if (homepageTriggerService != null) {
            homepageTriggerService!!.registerTabChangedListener(homeTabChangedListener)
        }
        if (homeCommonLogicService != null) {
            // The tab observer is added under "homeadv_page_tab_change" without the owner, and
            // onDestroy removes it by the same key.
            homeCommonLogicService!!.addDataObserver(
                "homeadv_page_tab_change",
                true,
                homeTabChangeObserver
            )
        }
        if (homeCommonLogicService != null) {
            // The pull-refresh observer is tied to the owner and also removed in onDestroy.
            homeCommonLogicService!!.addDataObserver(
                "home_diyhome_view_refresh", owner,
                pullRefreshObserver
            )
        }
        if (homepageTriggerService != null) {
            homepageTriggerService!!.registerDevicesListener(devicesListener)
        }

        if (familyService != null) {
            familyService!!.registerFamilyChangeObserver(familyChangeObserver)
        }

        initPlayerSdk()
        initItemActionListener()
    }

    /**
     * Clears handlers and the camera list and unregisters every listener added in onCreate.
     * Every camera manager is disconnected and dropped, and the activity is released.
     */
    fun onDestroy() {
        L.i("HomeProCameraListViewManager", "lifecycle  onDestroy")
        handlerMap.clear()
        cameraList.clear()
        // Every stored manager is disconnected before the map is cleared. itemActionListener and
        // shouldDisconnect keep their values until the next onCreate.
        for (manager in homeCameraManagerMap.values) {
            manager.disconnect(null)
        }
        homeCameraManagerMap.clear()
        activity = null
        if (homepageTriggerService != null) {
            homepageTriggerService!!.unregisterTabChangedListener(homeTabChangedListener)
        }

        if (familyService != null) {
            familyService!!.unregisterFamilyChangeObserver(familyChangeObserver)
        }

        if (homepageTriggerService != null) {
            homepageTriggerService!!.unregisterDevicesListener(devicesListener)
        }

        if (homeCommonLogicService != null) {
            homeCommonLogicService!!.removeDataObserver("homeadv_page_tab_change", homeTabChangeObserver)
        }

        if (homeCommonLogicService != null) {
            homeCommonLogicService!!.removeDataObserver("home_diyhome_view_refresh", pullRefreshObserver)
        }
    }

    /**
     * refreshCameras runs before the reset, so it uses the flag as it is now. After "enter_panel"
     * the flag is false: the preview stops without a disconnect, and then the flag becomes true
     * for later events.
     */
    fun onPause() {
        L.i("HomeProCameraListViewManager", "lifecycle  onPause")
        refreshCameras()
        shouldDisconnect = true
    }

    /**
     * Stops at the first bean the float window service reports as playing. That bean is marked
     * playing and gets a pip close listener. With no service, the loop passes over every bean and
     * does nothing.
     */
    fun onResume() {
        L.i("HomeProCameraListViewManager", "lifecycle  onResume")
        for (homeProCameraBean in cameraList) {
            var isPlayInFloatWindow: Boolean? = null
            if (cameraFloatWindowService != null) {
                isPlayInFloatWindow = cameraFloatWindowService!!.isPlayInFloatWindow(homeProCameraBean.devId)
                if (isPlayInFloatWindow) {
                    L.i(
                        "HomeProCameraListViewManager",
                        "onResume  isPlayInFloatWindow devId " + homeProCameraBean.devId
                    )
                    homeProCameraBean.setPlayStatus("homePro resume isPlayInFloatWindow", true)
                    registerPipCloseListener(homeProCameraBean.devId)
                }
            }
            if (isPlayInFloatWindow == true) {
                break
            }
        }
    }

    /**
     * Only logs; no camera is stopped here.
     */
    fun onStop() {
        L.i("HomeProCameraListViewManager", "lifecycle  onStop")
    }

    /**
     * Used by the pull-refresh observer. It always disconnects, whatever shouldDisconnect held
     * before.
     */
    private fun resetAndRefresh() {
        shouldDisconnect = true
        refreshCameras()
    }

    /**
     * While a camera plays in the float window, the whole call is skipped, including the refreshUI
     * call. Otherwise at most one camera is stopped, using shouldDisconnect, before the device
     * list UI is refreshed.
     */
    fun refreshCameras() {
        if (hasPlayingInFloatWindow()) {
            return
        }
        stopPlayCamera(shouldDisconnect, null)

        if (null !== deviceListService) {
            deviceListService!!.refreshUI()
        }
    }

    companion object {

        /**
         * Created on first request and never reset, so onDestroy leaves the same instance in place
         * for the next onCreate.
         */
        private var instance: HomeProCameraListViewManager? = null

        private fun createInstance(): HomeProCameraListViewManager? {
            if (instance == null) {
                instance = HomeProCameraListViewManager()
            }
            return instance
        }

        /**
         * Synchronized on the companion, so concurrent first calls to createInstance cannot build
         * two instances. createInstance is called only from here.
         */
        @Synchronized
        fun getInstance(): HomeProCameraListViewManager {
            return createInstance()!!
        }

    }

}
