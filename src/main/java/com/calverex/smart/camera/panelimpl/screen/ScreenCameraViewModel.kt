/*
 * Drives the camera side of a doorbell-style call screen by joining call signalling from the call
 * SDK with a camera connection held in CameraRepository. The view model watches the screen's
 * lifecycle and call target states and drives the repository through connect, preview, talk, mute,
 * clarity and local video capture. Each outcome goes out through StateLiveData fields for the
 * screen to observe. Most repository calls are asynchronous and report through onResult, so flags
 * such as isOpenCamera, isVideoPause and sessionReady carry state between the steps. initData must
 * run before the stream starts so that clarityLevel holds a value.
 */
package com.calverex.smart.camera.panelimpl.screen

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.call.module.api.ThingCallSDK
import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingTargetState
import com.calverex.smart.call.module.api.ui.ICallInterface
import com.calverex.smart.call.module.api.ui.ICallInterfaceListener
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean
import com.calverex.smart.camera.panelimpl.screen.bean.CameraOperaStatus
import com.calverex.smart.camera.panelimpl.screen.bean.ThingCallUIState
import com.calverex.smart.camera.panelimpl.screen.bean.VideoPlayerStatus
import com.calverex.smart.camera.panelimpl.screen.bean.VideoTalkStatus
import com.calverex.smart.camera.panelimpl.screen.repos.CameraRepository
import com.calverex.smart.camera.panelimpl.screen.repos.ScreenCameraListener
import com.calverex.smart.sdk.bean.DeviceBean
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.BaseCameraViewModel
import unnamed.CallManager
import unnamed.CallSource
import unnamed.CameraErrorLogger
import unnamed.CameraLogger
import unnamed.PermissionRequestUtils
import unnamed.ServiceLocator
import unnamed.StateLiveData
import unnamed.ThreadPools

/**
 * Observes its own Lifecycle and also acts as the repository's ScreenCameraListener and as the
 * call SDK's ICallInterface for one call.
 */
class ScreenCameraViewModel(mDevId: String, private val lifecycle: Lifecycle) : BaseCameraViewModel(mDevId),
    DefaultLifecycleObserver, ScreenCameraListener, ICallInterface {

    companion object {
        private const val TAG = "ScreenCameraViewModel"
        private const val CLARITY_AUTO = 0xFFFF
        private const val CLARITY_DEFAULT = 4
        /**
         * ERROR_CONNECT_VALUE, ERROR_BUSY_VALUE and ERROR_LIVE_STOP_VALUE all map to DEVICE_BUSY;
         * ERROR_LIVE_SESSION_VALUE and ERROR_SESSION_BUSY_VALUE send a session status change down
         * the reconnect branch instead of the disconnect branch.
         */
        private const val ERROR_BUSY_VALUE = -104
        private const val ERROR_CONNECT_VALUE = -23
        private const val ERROR_LIVE_SESSION_VALUE = -105
        private const val ERROR_LIVE_STOP_VALUE = -113
        private const val ERROR_SESSION_BUSY_VALUE = -3
    }

    private val zoomSupported = StateLiveData<Boolean>()
    private val ptzSupported = StateLiveData<Boolean>()

    private val defaultMode          = StateLiveData<Int>()
    /**
     * Last clarity sent to or read from the device; CLARITY_AUTO marks auto mode, and
     * switchClarity and startStream branch on it.
     */
    private var clarity: Int         = CLARITY_DEFAULT
    private val clarityLevel         = StateLiveData<Int>()
    private val playerStatus         = StateLiveData<VideoPlayerStatus>()
    private val operaStatus          = StateLiveData<CameraOperaStatus>()
    private val muteStatus           = StateLiveData<CameraOperaStatus>()
    private val talkStatus           = StateLiveData<VideoTalkStatus>()
    /**
     * Lazy so the repository is built on first use; the init block touches it at once to register
     * the listener.
     */
    private val cameraRepository by lazy { CameraRepository(mDevId) }
    private val _callUIState         = StateLiveData<ThingCallUIState>()
    val callUiState: LiveData<ThingCallUIState> = _callUIState
    private val errorMessage         = StateLiveData<Int>()
    private val _deviceName          = StateLiveData<String>()
    val deviceName: LiveData<String> = _deviceName
    /**
     * Resolved once from the SDK's home data; it falls back to an empty string when the proxy, the
     * device or its name is missing.
     */
    private val sdkDeviceName: String by lazy {
        val iThingIPCHomeProxy = ThingIPCSdk.getHomeProxy()
        val deviceBean = iThingIPCHomeProxy?.dataInstance?.getDeviceBean(mDevId)
        deviceBean?.name ?: ""
    }
    /**
     * Lets only one connectCameraChannel request be in flight at a time.
     */
    private val talkConnecting       = AtomicBoolean(false)
    /**
     * Set while a startTalk request is pending, so repeated mic taps do not start a second talk.
     */
    private val micPending           = AtomicBoolean(false)
    private val fpsDpCode: String

    /**
     * Goes false on disconnect and at every startStream, and true once onSessionStatusChanged has
     * taken the connect branch; a later non-busy status then disconnects instead of reconnecting.
     */
    private var sessionReady       : Boolean = false
    /**
     * When true, disconnect keeps the device connection open; initData sets it from the call
     * extras or from a running preview of the same device.
     */
    private var keepConnect        : Boolean = false
    private var mediaParams        : CameraInfoBean.MediaParams? = null
    private var isAccepted         : Boolean = false
    private var isHangUp           : Boolean = false
    private var isOpenCamera       : Boolean = false
    private var isVideoTalkConnected: Boolean = false
    private var isVideoPause       : Boolean = false
    /**
     * setListener stores the same value here and in interfaceListener: this one is used for
     * accept, ring and hangUp, the other for disconnect and connection notices and for
     * getListener.
     */
    private var listener           : ICallInterfaceListener? = null
    private var call                      : ThingCall? = null
    private var interfaceListener  : ICallInterfaceListener? = null
    /**
     * True for a video call; it selects the initial clarity, the initiating UI state and whether
     * answering opens the camera channel.
     */
    private var isVideoCallState: Boolean = true

    /**
     * Maps each call target state to a UI state; only the two answer states act on the camera, and
     * only while the device is already connected.
     */
    override fun startCall(call : ThingCall)
    {
        setCall(call)
        CameraLogger.i(TAG,"call.targetState --${call.targetState},sessionId=${call.sessionId}")
        when (call.targetState) {

            ThingTargetState.ANSWER,
            ThingTargetState.ALREADY_ANSWERED -> {
                if (isCameraConnected()) {

                    // Unmutes (0) the device audio so both sides can hear once the call is
                    // answered.
                    setMuteState(0)
                    _callUIState.postValue(ThingCallUIState.ANSWERED)
                    // Sends local video only for video calls; connectCameraChannel returns at once
                    // unless the camera has already been opened.
                    if(isVideoCallState) connectCameraChannel()
                }
            }

            ThingTargetState.CANCEL -> {

                _callUIState.postValue(ThingCallUIState.CANCEL)
            }

            ThingTargetState.OTHER_ANSWERED -> {

                _callUIState.postValue(ThingCallUIState.OTHER_ANSWERED)
            }

            ThingTargetState.ALREADY_REJECTED -> {

                _callUIState.postValue(ThingCallUIState.ALREADY_REJECTED)
            }

            ThingTargetState.BUSY->
            {
                _callUIState.postValue(ThingCallUIState.BUSY)
                // A busy callee also tears down the session and, unless keepConnect is set, the
                // device connection.
                disconnect()
            }

            ThingTargetState.HANG_UP,
            ThingTargetState.STOP -> {

                _callUIState.postValue(ThingCallUIState.STOP)
            }

            ThingTargetState.ERROR -> {

                _callUIState.postValue(ThingCallUIState.ERROR)
            }
            else -> {}
        }
    }

    init {
        // The view model is registered as an observer before the repository, which observes the
        // same Lifecycle.
        lifecycle.addObserver(this)
        // Assigned here because fpsDpCode is a val without an initialiser.
        fpsDpCode = "ipc_screen_spt_fps"
        cameraRepository.setScreenCameraListener(this)
        lifecycle.addObserver(cameraRepository)
    }

    override fun onNetworkError() {
        _callUIState.postValue(ThingCallUIState.NETWORK_ERROR)
    }

    /**
     * Clears session and capture state before it notifies the listener; with keepConnect set, the
     * connection stays open for the preview that was already running.
     */
    private fun disconnect() {

        CameraLogger.i(TAG, "disConnect isKeepConnect----$keepConnect")
        sessionReady = false
        resetStates()
        if (!keepConnect) {

            cameraRepository.disconnect()
        }
        interfaceListener?.onDisconnect()
    }

    /**
     * Resolves the target device's name for the screen; on success the name is read again from the
     * SDK's home data instead of the returned bean, and an empty string is posted on failure or
     * when it is absent.
     */
    override fun endCall(call: ThingCall) {

        CameraLogger.i(TAG, "callCancel :" + call.getTargetId())
        DeviceInfoUtils.getDeviceBean(call.getTargetId(), object : DeviceInfoUtils.GetDeviceBeanCallback {
            override fun failed(msg: String?, code: String?) {
                _deviceName.postValue("")
            }

            override fun success(bean: DeviceBean?) {
                val str = ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(call.targetId)?.name ?: ""
                _deviceName.postValue(str)
            }
        })
    }

    /**
     * Starts local camera capture at the first stored video size, or 240x320 if none is loaded.
     * The frame rate is 10 unless the device supports the fps DP, in which case that DP's value is
     * used; for example, a DP value of 15 gives 15 fps, and a null value keeps 10.
     */
    @SuppressLint("MissingPermission")
    private fun startVideoCapture(): Boolean {
        val supportScreen = getDeviceManager()?.querySupportByDPCode(fpsDpCode)
        CameraLogger.i(TAG, "startVideoCapture, supportScreenFps=$supportScreen")
        loadMediaParams()
        CameraLogger.i(TAG, "startVideoCapture, videoParams width=${mediaParams?.getWidth()}, height=${mediaParams?.getHeight()}")
        val mWidth  = mediaParams?.getWidth()  ?: 240
        val mHeight = mediaParams?.getHeight() ?: 320
        var mFrame  = 10
        val startVideoCaptureResult : Boolean
        if (supportScreen == true) {
            val value = getDeviceManager()?.queryValueByDPCode(fpsDpCode, Int::class.javaObjectType)
            mFrame = value ?: mFrame
            CameraLogger.i(TAG, "startVideoCapture, dpValue=$value, frame=$mFrame")
            startVideoCaptureResult = cameraRepository.startVideoCapture(mWidth, mHeight, mFrame)
        } else {
            startVideoCaptureResult = cameraRepository.startVideoCapture(mWidth, mHeight, 10)
        }
        return startVideoCaptureResult
    }

    /**
     * Stops local capture and video talk and clears the open and paused flags, so a later
     * openCamera starts capture again from scratch.
     */
    private fun resetStates() {

        isOpenCamera = false
        isVideoPause = false
        cameraRepository.stopVideoCapture()
        isVideoTalkConnected = false
        // The stop result is ignored; the flags are cleared before it completes.
        cameraRepository.stopVideoTalk().onResult {
        }
    }

    private fun stopRinging() {
        CallManager.stopRing(ServiceLocator.getContext())
    }

    override fun setListener(value: ICallInterfaceListener?) {
        this.interfaceListener = value
        CameraLogger.d(TAG, "setInterfaceListener $value")
        this.listener = value
    }

    /**
     * Loads the video parameters once and caches the first entry; a missing config returns early,
     * and a parse error or an empty list leaves mediaParams null so the next call tries again.
     */
    private fun loadMediaParams() {

        if (mediaParams == null) {
            val cameraConfig = ThingIPCSdk.getCameraInstance()?.getCameraConfig(devId) ?: return
            val any = try {
                JSON.parseObject(cameraConfig.getRawDataJsonStr(), CameraInfoBean::class.java)
            } catch (e: Exception) {
                CameraLogger.e(TAG, "VideoCapture config cache cameraInfoBean parse error")
                null
            }
            val paramsArray = any?.getIPCVideoParams()
            if (!paramsArray.isNullOrEmpty()) {
                mediaParams = paramsArray[0]
            }
        }
    }

    private fun getDefaultClarityValue(): Int {
        return 0
    }

    private fun isZoomSupported(): Boolean {
        return false
    }

    /**
     * Reports PTZ only when the PTZ manager says it supports the "ptz_control" DP; a missing
     * manager counts as not supported.
     */
    private fun isPtzSupportedInternal(): Boolean {
        val manager = getDeviceManager()
        return manager?.getPtzManager()?.querySupportByDPCode("ptz_control") == true
    }

    /**
     * Despite its name, pauses video talk and then stops local capture, posting a talk status with
     * result false so the screen shows the camera as off; on failure only the error code is
     * published and the flags stay unchanged.
     */
    private fun connectVideoTalk() {

        cameraRepository.pauseVideoTalk().onResult {
            val videoTalkResult = it.success as Boolean
            if (!videoTalkResult) {
                errorMessage.setValue(it.failure as Int?)
                return@onResult
            }
            // isVideoPause lets a later openCamera resume the paused talk instead of starting a
            // new one.
            this@ScreenCameraViewModel.isVideoPause = true
            this@ScreenCameraViewModel.isOpenCamera = false
            cameraRepository.stopVideoCapture()
            val status = VideoTalkStatus()
            status.setConnect(this@ScreenCameraViewModel.isVideoTalkConnected)
            status.setResult(false)
            this@ScreenCameraViewModel.talkStatus.postValue(status)
        }
    }

    override fun onStart(owner: LifecycleOwner) {

        super.onStart(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {

        super.onCreate(owner)
    }

    /**
     * Rings with the doorbell source; any exception from the ring call is swallowed so that
     * initData goes on.
     */
    private fun startRingtone() {
        try {
            CallManager.startRing(ServiceLocator.getContext(), true, true, CallSource.DOORBELL)
        } catch (e: Exception) {
        }
    }

    /**
     * Connects if needed and then starts the stream; when already connected it skips straight to
     * P2P_CONNECTED and startStream.
     */
    private fun connectDevice() {

        if (!cameraRepository.isConnected()) {

            playerStatus.setValue(VideoPlayerStatus.P2P_CONNECTING)
            cameraRepository.connect().onResult {
                val connectResult = it.success as Boolean
                if (!connectResult) {
                    // A failure code of ERROR_CONNECT_VALUE, ERROR_BUSY_VALUE or
                    // ERROR_LIVE_STOP_VALUE shows the device as busy; any other code, null
                    // included, shows a connect error.
                    val failure = it.failure as Int?
                    if (failure == ERROR_CONNECT_VALUE || failure == ERROR_BUSY_VALUE || failure == ERROR_LIVE_STOP_VALUE) {
                        playerStatus.setValue(VideoPlayerStatus.DEVICE_BUSY)
                    } else {
                        playerStatus.setValue(VideoPlayerStatus.CONNECT_ERROR)
                    }
                    return@onResult
                }
                this@ScreenCameraViewModel.playerStatus.setValue(VideoPlayerStatus.P2P_CONNECTED)
                this@ScreenCameraViewModel.startStream()
            }
        } else {
            playerStatus.setValue(VideoPlayerStatus.P2P_CONNECTED)
            startStream()
        }
    }

    /**
     * Every resume reconnects and restarts the preview, since onPause stops it.
     */
    override fun onResume(owner: LifecycleOwner) {

        CameraLogger.d(TAG, "onResume")
        connectDevice()
    }

    /**
     * Going to the background mutes the device (1), stops talk through queryOperaState and stops
     * the preview.
     */
    override fun onPause(owner: LifecycleOwner) {
        CameraLogger.d(TAG, "onPause")
        setMuteState(1)
        queryOperaState()
        subscribePreviewStop()
    }

    /**
     * Starts two-way audio only when not already talking and the record permission is held;
     * otherwise it asks for the permission with request code 11 and returns.
     */
    fun requestMicPermission(mContext: Context) {

        if (cameraRepository.isTalking()) {
            return
        }
        if (PermissionRequestUtils.hasRecordAudioPermission()) {
            if (micPending.get()) {
                return
            } else {
                micPending.compareAndSet(false, true)
                // Posts a disabled status first so the control cannot be used until the talk
                // result arrives; the same object is then filled in and posted again.
                val operaStatus = CameraOperaStatus()
                operaStatus.setEnable(false)
                this.operaStatus.postValue(operaStatus)
                cameraRepository.startTalk().onResult {
                    micPending.compareAndSet(true, false)
                    operaStatus.setEnable(true)
                    val cameraOpenResult = it.success as Boolean
                    operaStatus.setResult(cameraOpenResult)
                    // The failure value is read as a Number, so the result must carry a numeric
                    // failure even on success.
                    operaStatus.setErrorCode((it.failure as Number).toInt())
                    this@ScreenCameraViewModel.operaStatus.postValue(operaStatus)
                }
            }
        } else {
            PermissionRequestUtils.requestPermission(mContext, "android.permission.RECORD_AUDIO", 11)
        }
    }

    /**
     * PREVIEW_STOP is posted only when the stop succeeds; a failed stop posts nothing.
     */
    fun subscribePreviewStop() {
        cameraRepository.stopPreview().onResult {
            if (it.success as Boolean) {
                playerStatus.setValue(VideoPlayerStatus.PREVIEW_STOP)
            }
        }
    }

    fun stopPtz() {

        getDeviceManager()
            ?.getPtzManager()
            ?.publishDps("ptz_stop", true, null)
    }

    /**
     * Despite its name, stops talk; the result is posted inverted, so a successful stop reports
     * result false, which marks the mic as off.
     */
    fun queryOperaState() {

        val status = CameraOperaStatus()
        status.setEnable(false)
        operaStatus.setValue(status)
        cameraRepository.stopTalk().onResult {
            status.setEnable(true)
            status.setResult(!(it.success as Boolean))
            operaStatus.postValue(status)
        }
    }

    /**
     * Any view that does not implement IRegistorIOTCListener is passed on as null.
     */
    fun setIotcListener(view: Any) {

        cameraRepository.registerIOTCListener(view as? IRegistorIOTCListener)
    }

    /**
     * Opens the video talk channel only after the camera is open, when no channel is connected and
     * none is in flight; the status it posts carries both the channel state and whether the camera
     * is open.
     */
    fun connectCameraChannel() {
        CameraLogger.i(TAG, "connectCameraChannel isOpenCamera=$isOpenCamera isVideoTalkConnected = ${cameraRepository.isVideoTalkConnected()}")
        if (!isOpenCamera || cameraRepository.isVideoTalkConnected() || talkConnecting.get()) {
            return
        }
        // compareAndSet closes the gap between the check above and the request, so two callers
        // cannot both start a connect.
        if (!talkConnecting.compareAndSet(false, true)) return
        cameraRepository.connectVideoTalk().onResult {
            talkConnecting.compareAndSet(true, false)
            this@ScreenCameraViewModel.isVideoTalkConnected = it.success as Boolean
            val status = VideoTalkStatus()
            status.setEnable(true)
            status.setConnect(this@ScreenCameraViewModel.isVideoTalkConnected)
            status.setResult(this@ScreenCameraViewModel.isOpenCamera)
            this@ScreenCameraViewModel.talkStatus.postValue(status)
        }
    }

    /**
     * Tears the call down in order: hang up if needed, disconnect, release the repository, then
     * detach from the call service. The call is detached while it is still set; clearing the
     * listener and call happens last.
     */
    override fun onDestroy(owner: LifecycleOwner) {

        CameraLogger.i(TAG, "onDestroy call ${this@ScreenCameraViewModel.call?.getTargetState()} , isHangUp $isHangUp")
        val currentCall = call
        // An incoming call that never got a target state is left alone
        if (!isHangUp && (currentCall == null || currentCall.getOutgoing() || currentCall.getTargetState() != ThingTargetState.UNKNOWN)) {
            listener?.hangUp()
        }
        disconnect()
        cameraRepository.release()
        val lastCall = call
        if (lastCall != null) {
            ThingCallSDK.getCallModelService()?.removeCallInterface(lastCall, this)
        }
        CameraLogger.i(TAG, "onDestroy,listener=$interfaceListener")
        setListener(null)
        setCall(null)
    }

    override fun onStop(owner: LifecycleOwner) {

        CameraLogger.d(TAG, "onStop")
        stopRinging()
        resetStates()
    }

    /**
     * Routes a session status to one of three branches. For example, -104 (ERROR_BUSY_VALUE) shows
     * busy; -105 reconnects. Any other status disconnects if sessionReady is true, or else
     * connects and marks the session ready.
     */
    override fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int) {
        if (sessionStatus == ERROR_CONNECT_VALUE || sessionStatus == ERROR_BUSY_VALUE || sessionStatus == ERROR_LIVE_STOP_VALUE) {
            playerStatus.setValue(VideoPlayerStatus.DEVICE_BUSY)
        } else if (sessionStatus != ERROR_LIVE_SESSION_VALUE && sessionStatus != ERROR_SESSION_BUSY_VALUE && sessionReady) {
            interfaceListener?.onConnectStatusChanged(false)
            disconnect()
        } else {
            connectDevice()
            // Set after connectDevice, because startStream clears sessionReady when the device is
            // already connected; this leaves it true.
            sessionReady = true
        }
    }

    fun toggleMute() {
        // Sends 1 to mute when the device is not muted, and 0 to unmute when it is.
        setMuteState(if (!cameraRepository.isMute()) 1 else 0)
    }

    /**
     * Toggles between auto and a fixed level: with clarity 4 it asks for CLARITY_AUTO, and with
     * CLARITY_AUTO it asks for lastClarity.
     */
    fun switchClarity(lastClarity: Int) {
        setClarity(if (clarity != CLARITY_AUTO) CLARITY_AUTO else lastClarity)
    }

    fun controlPtz(direction: PTZDirection) {

        val ipcptz = getDeviceManager()?.getPtzManager()
        ipcptz?.publishDps("ptz_control", direction.getDpValue(), null)
    }

    /**
     * Acts as a toggle on the mic: stops talk if talking, otherwise goes through the permission
     * check to start it.
     */
    fun toggleOpenCamera(mContext: Context) {

        if (cameraRepository.isTalking()) {
            queryOperaState()
        } else {
            requestMicPermission(mContext)
        }
    }

    fun setVideoCall(value: Boolean)
    {
        this.isVideoCallState = value
    }

    /**
     * Runs the stop off the calling thread on the shared executor; nothing reports when it
     * finishes.
     */
    fun stopCameraAsync() {
        ThreadPools.getExecutor().execute {
            cameraRepository.stopCamera()
        }
    }

    /**
     * 设置静音
     * @param muteState 0:取消静音 1:静音
     */
    fun setMuteState(muteState: Int) {

        val muteStatus = CameraOperaStatus()
        muteStatus.setEnable(false)
        this.muteStatus.postValue(muteStatus)
        // The reported result is read back from the repository after the call, so it reflects the
        // actual mute state rather than the requested one.
        cameraRepository.setMute(muteState).onResult {
            muteStatus.setEnable(true)
            muteStatus.setResult(cameraRepository.isMute())
            this.muteStatus.postValue(muteStatus)
        }
    }

    override fun getListener(): ICallInterfaceListener? = interfaceListener

    /**
     * Only the first local frame matters here; it posts a talk status with firstFrame set so the
     * screen can show local video, and every later frame is ignored.
     */
    override fun onLocalVideoFrameRecved(
        sessionId: Int,
        yPlane: ByteBuffer?,
        uPlane: ByteBuffer?,
        vPlane: ByteBuffer?,
        width: Int,
        height: Int,
        firstFrame: Boolean,
    ) {
        if (firstFrame) {
            CameraLogger.i(TAG, "onLocalVideoFrameReceive,firstFrame")
            val status = VideoTalkStatus()
            status.setEnable(true)
            status.setConnect(isVideoTalkConnected)
            status.setResult(isOpenCamera)
            status.setFirstFrame(true)
            talkStatus.postValue(status)
        }
    }

    /**
     * On success the clarity value carried in the result is stored and published; on failure the
     * previous clarity is published again so observers revert, together with the error code.
     */
    fun setClarity(clarityValue: Int) {
        cameraRepository.setClarity(clarityValue).onResult {
            if (it.success as Boolean) {
                clarity = (it.failure as Number).toInt()
                clarityLevel.setValue(clarity)
            } else {
                clarityLevel.setValue(clarity)
                errorMessage.setValue(it.failure as Int?)
            }
        }
    }

    override fun timeout() {
        _callUIState.postValue(ThingCallUIState.TIMEOUT)
    }

    /**
     * Starts the preview at the current clarity, but only once clarityLevel holds a value, which
     * initData provides. For example, a level of CLARITY_AUTO keeps auto, while a fixed level of 4
     * is replaced by the repository's current clarity.
     */
    fun startStream() {
        sessionReady = false
        playerStatus.setValue(VideoPlayerStatus.STREAM_LOADING)
        // An outgoing call shows CALLING once streaming starts; for an incoming call, accept posts
        // CALLING instead.
        if (call?.getOutgoing() == true) {
            _callUIState.postValue(ThingCallUIState.CALLING)
        }
        val level = clarityLevel.value
        if (level != null) {
            clarity = level.toInt()
            if (clarity != CLARITY_AUTO) {
                clarity = getCurrentClarity()
                clarityLevel.setValue(clarity)
            }
            cameraRepository.startPreview(clarity).onResult {
                if (it.success as Boolean) {
                    playerStatus.setValue(VideoPlayerStatus.PREVIEW_START)
                } else {
                    playerStatus.setValue(VideoPlayerStatus.STREAM_ERROR)
                }
            }
        }
    }

    fun getPtzSupported(): LiveData<Boolean> {
        return ptzSupported
    }

    fun getZoomSupported(): LiveData<Boolean> {
        return zoomSupported
    }

    /**
     * Sets up capability flags and clarity, registers with the call service and sets the first UI
     * state. A video call starts at the repository's clarity, a voice call at CLARITY_AUTO.
     */
    fun initData() {
        ptzSupported.setValue(isPtzSupportedInternal())
        zoomSupported.setValue(isZoomSupported())
        defaultMode.setValue(getDefaultClarityValue())
        cameraRepository.prepare()
        clarity = if (isVideoCallState) getCurrentClarity() else CLARITY_AUTO
        clarityLevel.setValue(clarity)
        CameraLogger.i(TAG, "initData addCallInterface")
        val currentCall = getCall()
        if (currentCall != null) {
            // Reports the launched UI with a separate ICallInterface that only reacts to
            // OTHER_ANSWERED; this view model is then added as the main interface for the same
            // call.
            ThingCallSDK.getCallModelService()?.launchUISuccess(currentCall, object : ICallInterface {

                private var call: ThingCall? = null
                private var listener: ICallInterfaceListener? = null
                override fun startCall(call: ThingCall) {
                    setCall(call)
                    CameraLogger.i(TAG, "launchUISuccess,call.targetState --${call.getTargetState()},sessionId=${call.getSessionId()}")
                    if (ThingTargetState.OTHER_ANSWERED == call.getTargetState()) {
                        _callUIState.postValue(ThingCallUIState.OTHER_ANSWERED)
                    }
                }

                fun setCall(call: ThingCall?) {
                    this.call = call
                }

                override fun endCall(call: ThingCall) {}
                override fun timeout() {}
                override fun getListener(): ICallInterfaceListener? {
                    return this.listener
                }

                override fun setListener(listener: ICallInterfaceListener?) {
                    this.listener = listener
                }
            })
            ThingCallSDK.getCallModelService()?.addCallInterface(currentCall, this)
        }
        // Outgoing calls show an initiating state for video or voice; incoming calls start the
        // ringtone, notify the listener, and show RINGING.
        _callUIState.setValue(
            if (getCall()?.getOutgoing() == true) {
                if (isVideoCallState) ThingCallUIState.INITIATING_VIDEO
                else ThingCallUIState.INITIATING_VOICE
            } else {
                startRingtone()
                listener?.ring()
                ThingCallUIState.RINGING
            }
        )
        // Only a Boolean true under "keepConnect" counts; any other value or a missing extra
        // leaves it false.
        keepConnect = (getCall()?.getExtra()?.get("keepConnect") == true)
        val inPreviewDevId = CameraErrorLogger.getPreviewDevId()
        CameraLogger.i(TAG, "inPreviewDevId :$inPreviewDevId")
        // A preview already running for this same device also keeps the connection, so ending the
        // call does not cut that preview.
        if (!keepConnect && !TextUtils.isEmpty(inPreviewDevId) && inPreviewDevId == devId) {
            CameraLogger.i(TAG, "inPreviewDevId true")
            keepConnect = true
        }
    }

    /**
     * Marks the call accepted and stops ringing before the call branches on video or voice. For
     * voice, clarity goes to auto and an open camera is paused; for video, the camera is opened if
     * the permission allows.
     */
    fun accept(mContext: Context, isVideo: Boolean) {
        CameraLogger.i(TAG, "accept is video :$isVideo")
        _callUIState.postValue(ThingCallUIState.CALLING)
        stopRinging()
        listener?.accept()
        isAccepted = true
        isVideoCallState = isVideo
        if (!isVideo) {
            setClarity(CLARITY_AUTO)
            if (isOpenCamera) {
                connectVideoTalk()
                return
            }
            return
        }
        openCameraWithPermission(mContext)
    }

    /**
     * Opens the camera at once when the permission is held; otherwise it only requests it with
     * request code 12, and nothing here opens the camera after it is granted.
     */
    @SuppressLint("MissingPermission")
    fun openCameraWithPermission(mContext: Context) {
        CameraLogger.i(TAG, "doOpenCamera,permission=" + PermissionRequestUtils.hasCameraPermission(mContext))
        if (PermissionRequestUtils.hasCameraPermission(mContext)) {
            openCamera()
        } else {
            PermissionRequestUtils.requestPermission(mContext, "android.permission.CAMERA", 12)
        }
    }

    /**
     * isHangUp is set before notifying the listener, so onDestroy later skips a second hangUp.
     */
    fun hangup() {
        CameraLogger.i(TAG, "hangup,interfaceListener=$listener")
        isHangUp = true
        isAccepted = false
        listener?.hangUp()
    }

    fun isVideoCall(): Boolean {
        return isVideoCallState
    }

    fun isCameraConnected(): Boolean {
        return cameraRepository.isConnected()
    }

    fun getUserHeadPic(): Uri?
    {
        // Returns null when the user, the proxy or the picture is missing.
        return ThingIPCSdk.getHomeProxy()?.userInstance?.user?.headPic?.let { Uri.parse(it) }
    }

    /**
     * Runs on the shared executor; an open camera is paused instead. Otherwise the camera is
     * opened and, if the device is connected, the talk channel is requested.
     */
    fun openCameraAsync(mContext: Context) {
        ThreadPools.getExecutor().execute {
            if (isOpenCamera) {
                connectVideoTalk()
                return@execute
            }
            openCameraWithPermission(mContext)
            if (cameraRepository.isConnected()) {
                connectCameraChannel()
            }
        }
    }

    /**
     * Starts capture only when it is not already open, and resumes talk if it was paused. The
     * posted status reflects state before the resume completes.
     */
    @SuppressLint("MissingPermission")
    fun openCamera() {
        val status = VideoTalkStatus()
        CameraLogger.i(TAG, "doOpenCamera,operaStatus=$status,isOpenCamera=$isOpenCamera,isVideoPause=$isVideoPause")
        if (!isOpenCamera) {
            // A failed capture start leaves isOpenCamera false, so connectCameraChannel will not
            // open the channel.
            isOpenCamera = startVideoCapture()
        }
        if (isVideoPause) {
            cameraRepository.resumeVideoTalk().onResult {
                val pauseVideoResult = it.success as Boolean
                if (!pauseVideoResult) {
                    errorMessage.setValue(it.failure as Int?)
                } else {
                    isVideoPause = false
                }
            }
        }
        status.setConnect(isVideoTalkConnected)
        status.setResult(isOpenCamera)
        talkStatus.postValue(status)
    }

    fun setCall(call: ThingCall?) {
        this.call = call
    }

    fun getCall(): ThingCall? = call

    fun getDeviceNameFromSdk(): String {
        return sdkDeviceName
    }

    fun setDefaultMode(mode: Int) {
        defaultMode.setValue(mode)
    }

    fun getDefaultMode(): LiveData<Int> {
        return this.defaultMode
    }

    fun getCurrentClarity(): Int {
        return cameraRepository.getClarity()
    }

    fun getClarityLevel(): LiveData<Int> {
        return this.clarityLevel
    }

    fun getErrorMessage(): LiveData<Int> {
        return this.errorMessage
    }

    fun getPlayerStatus(): LiveData<VideoPlayerStatus> {
        return this.playerStatus
    }

    fun getTalkStatus(): LiveData<VideoTalkStatus> {
        return this.talkStatus
    }

    fun getMuteStatus(): LiveData<CameraOperaStatus> {
        return muteStatus
    }

    fun getOperaStatus(): LiveData<CameraOperaStatus> {
        return operaStatus
    }

    /**
     * Treats the stream as valid for every repository state except 1 and -1.
     */
    fun isStreamValid(): Boolean {
        val i = cameraRepository.getStreamState()
        return i != 1 && i != -1
    }

    fun isHangUp(): Boolean {
        return isHangUp
    }

    fun isAccepted(): Boolean {
        return isAccepted
    }

    fun setHangUp(value: Boolean) {
        isHangUp = value
    }
}
