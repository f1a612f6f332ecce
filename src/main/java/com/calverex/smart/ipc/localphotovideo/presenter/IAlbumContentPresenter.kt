/*
 * Declares the presenter side of an album item view, repeating the content model's download,
 * playback-control and playability calls and its P2P camera, the camera as a property where the
 * model has a getter.
 */
package com.calverex.smart.ipc.localphotovideo.presenter

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean

interface IAlbumContentPresenter {
    fun downloadMedia(bean: MediaContentBean, callBack: OperationDelegateCallBack, finishCallBack: OperationDelegateCallBack)
    fun pausePlayAlbumFile(callBack: OperationDelegateCallBack)
    fun resumePlayAlbumFile(callBack: OperationDelegateCallBack)
    fun stopPlayAlbumFile(callBack: OperationDelegateCallBack)
    fun stopPreview(callBack: OperationDelegateCallBack)
    fun isPlayable(bean: MediaContentBean?): Boolean
    val p2PCamera: IThingSmartCameraP2P<Any>
    /**
     * Unlike the model's loadThumbnail, no album name is passed here; the presenter exposes its
     * own albumName below.
     */
    fun showThumbnail(ig: DraweeView<GenericDraweeHierarchy>?, bean: MediaContentBean)
    val albumName: String
    fun isPlaying(): Boolean
    fun onMediaSelected(mediaBean: MediaContentBean?)
}
