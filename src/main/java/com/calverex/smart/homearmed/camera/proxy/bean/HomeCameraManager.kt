package com.calverex.smart.homearmed.camera.proxy.bean

import android.app.Activity
import android.content.Context
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.bean.HomeCameraPreviewStatus
import com.calverex.smart.ipc.yuv.monitor.utils.log.L
import com.calverex.smart.sdk.bean.DeviceBean
import java.io.File

/**
 * One camera's live session on the home's camera cards: connects the camera's P2P player, starts
 * and stops its preview, and keeps the state the cards read (connected, previewing, muted, and the
 * recording and talking of its quick operations).
 */
class HomeCameraManager {
    /** Told when the preview starts or stops, and when the sound is muted or turned on. */
    interface Listener {
        fun onPreviewChanged(isPreview: Boolean)

        fun onMuteChanged(isMute: Boolean)
    }

    var deviceBean: DeviceBean? = null
    var homeCameraBean: HomeCameraBean? = null
    var channelId: Int = 0
    var desplayOrder: Int = 0
    var listener: Listener? = null
    /** Whether the camera records or talks: set by the quick menu's recording and talk handlers. */
    var isRecording = false
    var isTalking = false
    var isPreview = false
        private set
    var isMute = true
        private set
    var previewState = HomeCameraPreviewStatus.IDLE
        private set
    private var connected = false
    private var cacheDir: File? = null
    var cameraP2P: IThingSmartCameraP2P<Any>? = null
        private set

    private val devId: String?
        get() = deviceBean?.devId

    fun initCamera(context: Context) {
        cacheDir = context.applicationContext.cacheDir
        cameraP2P = ThingIPCSdk.getCameraInstance()?.createCameraP2P(devId)
    }

    fun isConnect(): Boolean = connected

    /** Connects first when not connected, then starts the preview; the callback gets the preview's result. */
    fun startPreview(callback: OperationDelegateCallBack?) {
        val p2p = cameraP2P ?: return
        previewState = HomeCameraPreviewStatus.DOING
        homeCameraBean?.setPreviewStatus(HomeCameraPreviewStatus.DOING)
        val preview = object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                if (previewState != HomeCameraPreviewStatus.DOING) return
                L.i(TAG, "startPreview onSuccess devId $devId")
                isPreview = true
                previewState = HomeCameraPreviewStatus.DONE
                homeCameraBean?.setPreviewStatus(HomeCameraPreviewStatus.DONE)
                homeCameraBean?.setPlayStatus("HomeCameraManager preview", true)
                listener?.onPreviewChanged(true)
                callback?.onSuccess(sessionId, requestId, data)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                L.i(TAG, "startPreview onFailure devId $devId errCode $errCode")
                previewFailed()
                callback?.onFailure(sessionId, requestId, errCode)
            }
        }
        if (connected) {
            p2p.startPreview(CLARITY_SD, preview)
            return
        }
        p2p.connect(devId, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                connected = true
                p2p.setMute(if (isMute) 1 else 0, null)
                p2p.startPreview(CLARITY_SD, preview)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                L.i(TAG, "connect onFailure devId $devId errCode $errCode")
                previewFailed()
                callback?.onFailure(sessionId, requestId, errCode)
            }
        })
    }

    private fun previewFailed() {
        isPreview = false
        previewState = HomeCameraPreviewStatus.IDLE
        homeCameraBean?.setPreviewStatus(HomeCameraPreviewStatus.IDLE)
        homeCameraBean?.setPlayStatus("HomeCameraManager preview failed", false)
        listener?.onPreviewChanged(false)
    }

    fun stopPreview(callback: OperationDelegateCallBack?) {
        val wasPreview = isPreview || previewState == HomeCameraPreviewStatus.DOING
        isPreview = false
        previewState = HomeCameraPreviewStatus.IDLE
        homeCameraBean?.setPreviewStatus(HomeCameraPreviewStatus.IDLE)
        if (wasPreview) listener?.onPreviewChanged(false)
        cameraP2P?.stopPreview(callback) ?: callback?.onSuccess(0, 0, null)
    }

    /** Stops a running recording and talk (each told through its callback), then the preview. */
    fun stopPreviewAndRelated(
        activity: Activity?,
        callback: OperationDelegateCallBack,
        recordCallback: OperationDelegateCallBack,
        talkCallback: OperationDelegateCallBack
    ) {
        if (isRecording) {
            isRecording = false
            cameraP2P?.stopRecordLocalMp4(recordCallback) ?: recordCallback.onSuccess(0, 0, null)
        }
        if (isTalking) {
            isTalking = false
            cameraP2P?.stopAudioTalk(talkCallback) ?: talkCallback.onSuccess(0, 0, null)
        }
        stopPreview(callback)
    }

    fun disconnect(callback: OperationDelegateCallBack?) {
        connected = false
        cameraP2P?.disconnect(callback) ?: callback?.onSuccess(0, 0, null)
    }

    /** Turns the sound on or off; told to the listener once the player took it. */
    fun toggleMute() {
        val mute = !isMute
        val p2p = cameraP2P ?: return
        p2p.setMute(if (mute) 1 else 0, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                isMute = mute
                listener?.onMuteChanged(mute)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                L.i(TAG, "setMute onFailure devId $devId errCode $errCode")
            }
        })
    }

    /** While previewing, keeps the current picture as the camera's cover. */
    fun snapshotCoverImage() {
        val id = devId ?: return
        val dir = cacheDir ?: return
        if (!isPreview) return
        File(dir, "camera_covers").mkdirs()
        cameraP2P?.snapshot(File(dir, "camera_covers").absolutePath, null, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                if (data != null) IPCCoverImageUtil.saveCover(id, data)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                L.i(TAG, "snapshotCoverImage onFailure devId $id errCode $errCode")
            }
        })
    }

    /** Takes a picture of the current frame into the app's pictures folder; the callback gets its path. */
    fun snapshot(context: Context, callback: OperationDelegateCallBack?) {
        val p2p = cameraP2P ?: return
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "snapshots")
        dir.mkdirs()
        p2p.snapshot(dir.absolutePath, context, callback)
    }

    private companion object {
        const val TAG = "HomeCameraManager"
        const val CLARITY_SD = 2
    }
}
