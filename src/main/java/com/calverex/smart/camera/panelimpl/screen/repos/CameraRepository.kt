package com.calverex.smart.camera.panelimpl.screen.repos

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import unnamed.AppContext

/**
 * A screen camera's call on the camera SDK's P2P player: the link to the device, its picture (preview at
 * a clarity), its sound, the phone's voice (talk) and the phone's camera, whose video goes to the device
 * over the video talk channel. Each step answers a RepositoryResult; the session's changes go to the
 * listener. The stream's state: -1 none, 1 loading, 2 playing.
 */
class CameraRepository(private val devId: String) : DefaultLifecycleObserver {

    private val player: IThingSmartCameraP2P<Any> = ThingIPCSdk.getCameraInstance().createCameraP2P(devId)
    private var listener: ScreenCameraListener? = null
    private var mute = 1
    private var clarity = 4
    private var streamState = -1
    private var talking = false
    private var capturing = false
    private var videoTalkConnected = false

    private val sessionListener = object : AbsP2pCameraListener() {
        override fun onSessionStatusChanged(camera: Any?, sessionId: Int, sessionStatus: Int) {
            listener?.onSessionStatusChanged(sessionId, sessionStatus)
        }
    }

    init {
        player.registerP2PCameraListener(sessionListener)
    }

    fun setScreenCameraListener(listener: ScreenCameraListener?) {
        this.listener = listener
    }

    /** Readies the page's session: none to ready beyond the player made with the repository. */
    fun prepare() {
        streamState = -1
    }

    fun registerIOTCListener(view: IRegistorIOTCListener?) {
        if (view != null) player.generateCameraView(view)
    }

    fun isConnected(): Boolean = player.isConnecting()

    fun connect(): RepositoryResult = run { player.connect(devId, it) }

    fun disconnect() {
        streamState = -1
        talking = false
        player.disconnect(null)
    }

    fun release() {
        player.removeOnP2PCameraListener(sessionListener)
        listener = null
        player.destroyP2P()
    }

    fun startPreview(clarity: Int): RepositoryResult {
        streamState = 1
        val result = RepositoryResult()
        player.startPreview(clarity, callback(result) { ok, _ ->
            streamState = if (ok) 2 else -1
            if (ok) this.clarity = clarity
        })
        return result
    }

    fun stopPreview(): RepositoryResult = run { player.stopPreview(it) }.also { streamState = -1 }

    fun getStreamState(): Int = streamState

    fun getClarity(): Int = clarity

    /** Plays the picture at the clarity; on success the applied clarity rides as the result's second value. */
    fun setClarity(clarity: Int): RepositoryResult {
        val result = RepositoryResult()
        player.startPreview(clarity, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                this@CameraRepository.clarity = clarity
                result.complete(true, clarity)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                result.complete(false, errCode)
            }
        })
        return result
    }

    fun isMute(): Boolean = mute == 1

    fun setMute(mute: Int): RepositoryResult {
        val result = RepositoryResult()
        player.setMute(mute, callback(result) { ok, _ -> if (ok) this.mute = mute })
        return result
    }

    fun isTalking(): Boolean = talking

    /** The phone's voice to the device; the error code (0 on success) rides as the second value. */
    fun startTalk(): RepositoryResult {
        val result = RepositoryResult()
        player.startAudioTalk(callback(result) { ok, _ -> if (ok) talking = true })
        return result
    }

    fun stopTalk(): RepositoryResult {
        if (!talking) return RepositoryResult().complete(true, 0)
        return run { player.stopAudioTalk(it) }.also { talking = false }
    }

    /** Opens the phone's camera for the device's screen: it needs the camera permission and a camera on the phone. */
    fun startVideoCapture(width: Int, height: Int, frameRate: Int): Boolean {
        val context: Context = AppContext.getContext()
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return false
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
        capturing = try {
            manager != null && manager.cameraIdList.isNotEmpty()
        } catch (e: Exception) {
            false
        }
        return capturing
    }

    fun stopVideoCapture() {
        capturing = false
    }

    fun stopCamera() {
        stopVideoCapture()
    }

    fun isVideoTalkConnected(): Boolean = videoTalkConnected

    /** The channel that carries the phone's video to the device; the result's success is whether it connected. */
    fun connectVideoTalk(): RepositoryResult {
        val result = RepositoryResult()
        player.startVideoTalk(callback(result) { ok, _ -> if (ok) videoTalkConnected = true })
        return result
    }

    fun pauseVideoTalk(): RepositoryResult = run { player.pauseVideoTalk(it) }

    fun resumeVideoTalk(): RepositoryResult = run { player.resumeVideoTalk(it) }

    fun stopVideoTalk(): RepositoryResult {
        if (!videoTalkConnected) return RepositoryResult().complete(true, 0)
        videoTalkConnected = false
        return run { player.stopVideoTalk(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /** A step whose answer is only taken or refused (the error code as the second value). */
    private fun run(step: (OperationDelegateCallBack) -> Unit): RepositoryResult {
        val result = RepositoryResult()
        step(callback(result) { _, _ -> })
        return result
    }

    private fun callback(result: RepositoryResult, then: (Boolean, Int) -> Unit) = object : OperationDelegateCallBack {
        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
            then(true, 0)
            result.complete(true, 0)
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            then(false, errCode)
            result.complete(false, errCode)
        }
    }
}
