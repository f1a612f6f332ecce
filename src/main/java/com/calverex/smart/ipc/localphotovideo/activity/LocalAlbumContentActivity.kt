/*
 * Shows one item from a device's local album and drives its thumbnail, video playback, share
 * button and progress dialog for an album content presenter. `onCreate` reads the device id, album
 * name and streaming flag from the intent before the base setup runs, and the lazy presenter is
 * built from those values. The listeners hand cover views and beans to the presenter's
 * `showThumbnail`, keeping the share button off until loading reports success. `progressView` is a
 * single dialog shared by the refresh, play-start, progress and dismiss callbacks, and it is
 * recreated whenever it has been released.
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.camera.uiview.utils.ViewUtils
import com.calverex.smart.camera.uiview.view.CloudProgressView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumContentAdapter
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumContentView
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumCameraView
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView
import java.io.File
import unnamed.AlbumContentPresenter
import unnamed.CapacityFormatter
import unnamed.DialogManager
import unnamed.CameraLogger
import unnamed.PlayState

class LocalAlbumContentActivity : AlbumContentActivity(), ILocalAlbumContentView {

    private var progressView: CloudProgressView? = null
    private var videoView: LocalAlbumVideoView? = null
    private var coverView: DraweeView<GenericDraweeHierarchy>? = null
    /**
     * Read from the intent in `onCreate`; stays empty when the extra is absent.
     */
    private var albumName = ""
    private var devId = ""

    /**
     * Built on first access, which happens in `onCreate` after `devId` and `albumName` are set, so
     * it captures those values; later changes to the fields do not reach it.
     */
    private val presenter: AlbumContentPresenter by lazy {
        AlbumContentPresenter(this, this, devId, albumName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without a camera uuid the activity finishes, but the rest of `onCreate` still runs with
        // `devId` left empty.
        if (intent != null && intent.getStringExtra("extra_camera_uuid") != null) {
            devId = intent.getStringExtra("extra_camera_uuid") ?: ""
        } else {
            CameraLogger.logError("LocalAlbumContentActivity", "devId is null")
            finish()
        }
        intent.getStringExtra("album_name")?.let {
            albumName = it
        }
        presenter.setSupportStreamDownloading(
            intent
                .getBooleanExtra("album_support_stream_downloading", false)
        )
        // Runs after the presenter exists, so base-class setup that asks `createPresenter` gets
        // the configured instance.
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): IAlbumContentPresenter? {
        // Returns the same lazy instance that `onCreate` already configured, not a new one.
        return presenter
    }

    override fun createPhotoListener(): LocalAlbumContentAdapter.ShowPhotoListener {
        return object : LocalAlbumContentAdapter.ShowPhotoListener{
            override fun showPhoto(
                cover: DraweeView<GenericDraweeHierarchy>,
                mediaBean: MediaContentBean?
            ) {
                // Only `LocalAlbumBean` items are handled; other beans leave the share button and
                // cover untouched.
                if (mediaBean is LocalAlbumBean) {
                    // Sharing stays off until a later load or ready callback enables it.
                    setShareButtonEnabled(false)
                    // Kept so `setPlayState(ERROR)` can clear this cover's controller later.
                    coverView = cover
                    presenter.showThumbnail(cover, mediaBean)
                }
            }
        }
    }

    override fun createVideoCoverListener(): LocalAlbumVideoView.ShowVideoCoverListener {
        return object : LocalAlbumVideoView.ShowVideoCoverListener{
            override fun onShowCover(
                cover: DraweeView<GenericDraweeHierarchy>,
                mediaBean: MediaContentBean?,
                videoView: LocalAlbumVideoView
            ) {
                if (mediaBean is LocalAlbumBean) {
                    setShareButtonEnabled(false)
                    // Remembered for `onVideoReady` and `showMediaContent`, which set or clear its
                    // URI and error listener.
                    this@LocalAlbumContentActivity.videoView = videoView
                    coverView = cover
                    presenter.showThumbnail(cover, mediaBean)
                }
            }
        }
    }

    override fun createVideoLoadListener(): LocalAlbumCameraView.VideoLoadListener {
        return object : LocalAlbumCameraView.VideoLoadListener{
            override fun onVideoLoaded(loadSuccess: Boolean?, mediaBean: MediaContentBean?) {
                // A null result leaves the share button as it was; true or false enables or
                // disables it.
                loadSuccess?.let {
                    setShareButtonEnabled(it)
                }
            }
        }
    }

    override fun getCurrentMediaPath(): String {
        // Non-local beans yield an empty path. For a local bean, the device's media directory and
        // the file name are joined with no separator added, so directory "/m/" and "a.mp4" give
        // "/m/a.mp4".
        return when(currentMedia){
            is LocalAlbumBean -> {
                val basePath = CapacityFormatter.getMediaDirectory(devId)
                val media = currentMedia as LocalAlbumBean
                basePath + media.filename
            }
            else -> ""
        }
    }

    override fun setPlayState(state: PlayState) {
        when (state) {
            PlayState.ERROR -> {
                // Dropping the controller stops the cover from showing the failed image or frame.
                coverView?.controller = null
                // Makes the controls container visible while `setControlsVisibility` hides the
                // playback controls, so a failed item shows no usable play controls.
                ViewUtils.setViewVisible(controlsView)
                setShareButtonEnabled(false)
                setControlsVisibility(View.INVISIBLE)
            }

            PlayState.NORMAL -> {
                // Other states such as playing or paused leave the views as they are.
                ViewUtils.setViewGone(controlsView)
            }

            else -> {}
        }
    }

    override fun refreshView() {
        showProgress(getString(R.string.U1))
    }

    override fun onPlayPaused() {
        dismissProgress()
    }

    override fun onPlayResumed() {
        dismissProgress()
    }

    override fun showMediaContent(mediaBean: MediaContentBean) {
        // Detaches the previous item's video and error listener before the base class shows the
        // new item, so an old error cannot fire for it.
        videoView?.setVideoURI(null)
        videoView?.setVideoErrorListener(null)
        super.showMediaContent(mediaBean)
    }

    override fun updateProgress(progress: Int) {
        // Has no effect if no dialog is currently open.
        progressView?.setProgressWithAnimation(progress, "")
    }

    private fun showProgress(tips: String) {
        // Reuses an open dialog, such as one from `onPlayStarted`, and turns off its cancel
        // option.
        if (progressView == null) {
            progressView = CloudProgressView(this)
        }
        progressView?.isShowCancel(false)
        progressView?.setProgressWithAnimation(100, tips)
        progressView?.showDialog()
    }

    override fun onPlayStarted() {
        // Only creates a cancellable dialog when none is open; an existing dialog from
        // `refreshView` is left without a cancel handler.
        if (progressView == null) {
            progressView = CloudProgressView(this)
            progressView?.isShowCancel(true)
            progressView?.hideProgressText(true)
            progressView?.setCancelTxt(getString(R.string.d))
            progressView?.showDialog()
            progressView?.setOnCancelListener {
                cancelAndReleaseProgress()
            }
        }
    }

    /**
     * Stops the presenter's download first, then destroys the dialog and clears the field so the
     * next start builds a fresh one.
     */
    private fun cancelAndReleaseProgress() {
        presenter.cancelDownload()
        progressView?.onDestroy()
        progressView = null
    }

    override fun onVideoReady() {
        try {
            // Sharing is enabled for any ready item, photo or video.
            setShareButtonEnabled(true)
            when (currentMedia) {
                is LocalAlbumBean -> {
                    val media = currentMedia as LocalAlbumBean
                    if (media.isVideo) {
                        val absPath = CapacityFormatter.getMediaDirectory(devId)
                        val mediaPath = absPath + media.filename
                        videoView?.setVideoURI(Uri.fromFile(File(mediaPath)))
                        videoView?.setVideoErrorListener(object : MediaPlayer.OnErrorListener{
                            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                                CameraLogger.logError(
                                    "LocalAlbumContentActivity", "video error: $what $extra"
                                )
                                // -1004: I/O error while reading the media file
                                if (extra == -1004) {
                                    videoView?.setVideoURI(null)
                                    setPlayState(PlayState.ERROR)
                                }
                                // Returning true marks the error as handled, so `MediaPlayer` does
                                // not go on to call its completion listener.
                                return true
                            }
                        })
                        setControlsVisibility(View.VISIBLE)
                    } else {
                        // A photo clears any video and error listener left from a previous item.
                        videoView?.setVideoURI(null)
                        videoView?.setVideoErrorListener(null)
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure while setting up playback is logged and swallowed, leaving the share
            // button already enabled.
            CameraLogger.logException("LocalAlbumContentActivity", ex.toString())
        }
    }

    override fun showLoading() {
        DialogManager.getInstance().showLoading(this, "", true)
    }

    override fun hideLoading() {
        DialogManager.getInstance().dismissLoading()
    }

    override fun dismissProgress() {
        // Safe to call with no dialog; clearing the field lets the next progress request create a
        // new one.
        progressView?.onDestroy()
        progressView = null
    }

    companion object {

    }
}
