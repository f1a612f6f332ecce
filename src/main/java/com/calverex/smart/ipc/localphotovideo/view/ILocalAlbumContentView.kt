/*
 * Album content view contract that adds playback callbacks, play state, loading and progress
 * display, and refresh on top of showing one media item.
 */
package com.calverex.smart.ipc.localphotovideo.view

import unnamed.PlayState

interface ILocalAlbumContentView : ICommonAlbumContentView {
    fun onPlayStarted()

    fun setPlayState(state: PlayState)

    fun onPlayPaused()

    fun onPlayResumed()

    fun dismissProgress()

    fun refreshView()

    fun hideLoading()

    fun showLoading()

    fun updateProgress(percent: Int)

    fun onVideoReady()
}
