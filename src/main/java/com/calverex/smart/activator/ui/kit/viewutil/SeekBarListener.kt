/*
 * Turns user drags of a SeekBar into seeks on a VideoView. It ignores progress set by code, and it
 * ignores changes while the VideoView reports a duration of -1.
 */
package com.calverex.smart.activator.ui.kit.viewutil

import android.widget.SeekBar
import android.widget.VideoView

class SeekBarListener(private val videoView: VideoView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && videoView.duration != -1) {
            videoView.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

}
