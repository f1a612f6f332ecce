/*
 * Declares the album-level panel model on top of IPanelModel: album data that may be null, the
 * media list, reloading, connection and loading flags, an integer SD card state, connecting,
 * reordering between two positions and deleting by file name.
 */
package com.calverex.smart.ipc.localphotovideo.model

import com.calverex.smart.camera.base.model.IPanelModel
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumData

interface ILocalAlbumModel : IPanelModel {
    fun getAlbumData(): LocalAlbumData?
    fun getMediaList(): ArrayList<IMediaBean>

    /**
     * cache
     */
    fun reloadAlbum()
    fun isConnecting(): Boolean
    fun isLoadingAlbum(): Boolean
    fun cancelDownload()

    /**
     * connect device
     */
    fun stateSDCard(): Int
    fun connect()

    /**
     * operate
     */
    fun reorderItems(from: Int, to: Int)
    fun deleteFiles(filenames: MutableList<String>)
}
