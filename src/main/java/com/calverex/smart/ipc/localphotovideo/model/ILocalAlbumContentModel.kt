/*
 * Declares what a content model offers for one album item: checking whether a MediaContentBean can
 * be played, exposing the P2P camera, loading a thumbnail for a named album into an optional
 * Drawee view, and controlling album playback and preview through OperationDelegateCallBack
 * results. It also covers downloading with separate callBack and finishCallBack arguments,
 * cancelling a download, and starting playback from a LocalAlbumBean.
 */
package com.calverex.smart.ipc.localphotovideo.model

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean

interface ILocalAlbumContentModel {
    fun isPlayable(bean: MediaContentBean?): Boolean
    fun getP2PCamera(): IThingSmartCameraP2P<Any>
    fun loadThumbnail(albumName: String, ig: DraweeView<GenericDraweeHierarchy>?, bean: MediaContentBean)
    fun pausePlayAlbumFile(callBack: OperationDelegateCallBack)
    fun resumePlayAlbumFile(callBack: OperationDelegateCallBack)
    fun stopPlayAlbumFile(callBack: OperationDelegateCallBack)
    fun stopPreview(callBack: OperationDelegateCallBack)
    fun downloadMedia(bean: MediaContentBean, callBack: OperationDelegateCallBack, finishCallBack: OperationDelegateCallBack)
    fun cancelDownload()
    fun playMediaBean(mediaBean: LocalAlbumBean)
}
