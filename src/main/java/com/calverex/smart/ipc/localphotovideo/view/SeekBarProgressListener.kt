/*
 * Forwards seek-bar drag events to LocalAlbumCameraView and keeps its elapsed-time label in step
 * with the bar.
 */
package com.calverex.smart.ipc.localphotovideo.view

import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import com.calverex.smart.uispecs.component.SeekBar

class SeekBarProgressListener internal constructor(private val cameraView: LocalAlbumCameraView) :
    SeekBar.OnProgressChangeListener {


    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        cameraView.onStartTrackingTouch()
    }

    override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
        // Only user drags seek the playback. Programmatic progress changes, such as those from the
        // frame listener, still update the label, which treats value as seconds.
        if (fromUser) cameraView.onProgressChanged(value)
        cameraView.binding.tvLocalAlbumPlayTime.text = DeviceLocalAlbumTools.formatDuration(value * 1000L)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        cameraView.onStopTrackingTouch()
    }

}
