package com.calverex.smart.thingsmart_videocutter.player

import com.google.android.exoplayer2.ui.PlayerView

/** The video cutter's player: a media file played into a PlayerView (ExoVideoPlayer plays it through ExoPlayer). */
interface VideoPlayer {
    fun getCurrentPosition(): Int
    fun createPlayer()
    fun releasePlayer()
    fun play()
    fun seekTo(timestamp: Long)
    fun setMediaPath(mediaPath: String)
    fun bindView(playerView: PlayerView)
    fun startPlayback()
    fun pausePlayer()
}
