/*
 * Contract for an album list screen: show the media list, mark the selected index, and reflect
 * pause or resume, load state and the loading indicator.
 */
package com.calverex.smart.ipc.localphotovideo.view

import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean
import unnamed.AlbumLoadState

interface ILocalAlbumView {
    fun onItemSelected(index: Int)

    fun onPlayPaused()

    fun onPlayResumed()

    fun setLoadState(state: AlbumLoadState)

    fun showMediaList(mediaBeans: List<IMediaBean>)

    fun refreshView()

    fun hideLoading()

    fun showLoading()
}
