/*
 * Drives LocalAlbumCameraView's playback UI from the metadata of decoded frames delivered by the
 * camera SDK's peer-to-peer player; the YUV buffers themselves are not read. The first frame marks
 * playback as started, and each new timestamp updates the seek bar and the elapsed-time label.
 * Every view change is posted to the view's thread.
 */
package com.calverex.smart.ipc.localphotovideo.view

import com.calverex.smart.album.R
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import java.nio.ByteBuffer

class P2pFrameListener internal constructor(private val cameraView: LocalAlbumCameraView) :
    AbsP2pCameraListener() {

    override fun onReceiveFrameYUVData(
        sessionId: Int,
        y: ByteBuffer?,
        u: ByteBuffer?,
        v: ByteBuffer?,
        videoFrameInfo: ThingVideoFrameInfo?,
        camera: Any?
    ) {
        // Frames are ignored until the camera view has a media bean bound.
        if (cameraView.mediaBean == null) return
        if (videoFrameInfo == null) {
            cameraView.logDebug( "onReceiveFrameYUVData: videoFrameInfo is null")
            return
        }
        with(cameraView) {
            val mediaBean = mediaBean ?: return
            val duration = mediaBean.durationLong
            // The first frame sets the play status, enables the controls, clears any error and
            // hides the placeholder.
            if (videoFrameInfo.isFirstFrame) {
                post {
                    setPlayStatus(1)
                    enablePlayOperation(true)
                    hideError()
                    binding.placeholderView.visibility = android.view.View.GONE
                    setPlayIcon(R.drawable.local_album_start)
                }
            }
            // Duration is in milliseconds and timeStamp in seconds. With a duration of 65000,
            // frames stamped 0 to 65 pass. A stamp equal to currentProgressSecond is skipped
            // unless that value is 0, so the UI updates only when the second changes.
            if (videoFrameInfo.timeStamp <= duration / 1000L && (currentProgressSecond == 0L
                        || currentProgressSecond != videoFrameInfo.timeStamp)
            ) {
                currentProgressSecond = videoFrameInfo.timeStamp
                post {
                    // The maximum is set again on every update, e.g. 65 for a 65000 duration.
                    binding.sbLocalAlbumPlayProgress.setMax((duration / 1000).toInt())
                    binding.sbLocalAlbumPlayProgress.setProgress(videoFrameInfo.timeStamp.toInt())
                    if (videoFrameInfo.isFirstFrame) {
                        logDebug("position: $videoFrameInfo duration: $duration")
                    }
                    binding.tvLocalAlbumPlayTime.text =DeviceLocalAlbumTools.formatDuration(videoFrameInfo.timeStamp*1000L)
                }
            }
        }

    }

}
