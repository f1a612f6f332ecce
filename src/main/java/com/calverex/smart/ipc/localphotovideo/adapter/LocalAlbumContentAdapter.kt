/*
 * Shows a swipeable list of local media, one page per item, with photos and videos on separate
 * view holders. The adapter creates holders by item type, binds full content only on the page
 * matching currentPosition, and controls pages later through notifyItemChanged payload codes.
 * Immersion, progress and play status start as taps or player callbacks inside a holder and reach
 * the adapter's single listener. Holders keep the adapter only through a WeakReference, so their
 * callbacks do nothing once the adapter is gone, and the presenter must be set before video
 * holders are created because they read it during construction.
 */
package com.calverex.smart.ipc.localphotovideo.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumCameraView
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView
import com.calverex.smart.video.weiget.draweeview.ZoomableControllers
import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView
import java.lang.ref.WeakReference
import unnamed.TapListener

class LocalAlbumContentAdapter(
    private val mContext: Context,
    private val showPhoto: ShowPhotoListener,
    private val showVideoCover: LocalAlbumVideoView.ShowVideoCoverListener,
    private val videoLoadListener: LocalAlbumCameraView.VideoLoadListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list that replaces its contents on updateData; positions handed to RecyclerView
     * index into it.
     */
    private val mediaItems = mutableListOf<MediaContentBean>()
    /**
     * Page index that gets full content; holders bound at any other position only set up views and
     * listeners, so callers must update this before rebinding.
     */
    var currentPosition: Int = 0
    private var listener: OnAlbumContentAdapterListener? = null
    var presenter: IAlbumContentPresenter? = null
    /**
     * Adapter-level immersion flag that the single listener sees; each VideoViewHolder also keeps
     * its own flag, which is set only when the holder is created.
     */
    private var immersed: Boolean = false

    private fun toggleImmersive() {
        setImmersed(!immersed, true)
    }

    /**
     * Ignores a repeat of the current value, so the listener hears only real changes, for example
     * two calls with true give one callback.
     */
    private fun setImmersed(immersed: Boolean, animate: Boolean) {
        if (this.immersed == immersed) return
        this.immersed = immersed
        listener?.onImmersionChanged(immersed, animate)
    }

    private fun dispatchPlayStatus(playStatus: Int) {
        listener?.onPlayStatusChanged(playStatus)
    }

    fun setOnAlbumContentAdapterListener(listener: OnAlbumContentAdapterListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = mediaItems.size

    /**
     * The type comes from the bean; onCreateViewHolder treats type 2 as video and every other
     * value as a photo.
     */
    override fun getItemViewType(position: Int): Int = mediaItems[position].getType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not IMediaViewHolder are skipped without binding.
        val mediaHolder = holder as? IMediaViewHolder ?: return
        mediaHolder.bind(mediaItems[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.b2, parent, false)
            val holder = VideoViewHolder(
                itemView = view,
                mAlbumContentAdapter = WeakReference(this),
                showVideoCover = showVideoCover,
                videoLoadListener = videoLoadListener
            )
            // The holder's playback mode is fixed here from the presenter's playing state when it
            // is created (false if there is no presenter), and this adapter never updates it on
            // rebind.
            holder.setImmersed(presenter?.isPlaying() ?: false)
            return holder
        }

        val view = LayoutInflater.from(mContext).inflate(R.layout.a2, parent, false)
        return PhotoViewHolder(
            itemView = view,
            mAlbumContentAdapter = WeakReference(this),
            showPhoto = showPhoto
        )
    }

    fun updateData(mediaList: List<MediaContentBean>?) {
        // A null list keeps the current items and triggers no refresh.
        if (mediaList == null) return
        mediaItems.clear()
        mediaItems.addAll(mediaList)
        notifyDataSetChanged()
    }

    fun mediaAt(position: Int): MediaContentBean? {
        return if (position in mediaItems.indices) mediaItems[position] else null
    }

    /**
     * Uses equals on the bean and returns -1 when absent.
     */
    fun indexOfMedia(mediaBean: MediaContentBean): Int = mediaItems.indexOf(mediaBean)

    fun removeMedia(mediaBean: MediaContentBean) {
        // Removes only the first equal bean; the full refresh happens even if nothing matched.
        mediaItems.remove(mediaBean)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read; a non-empty payload list with an unknown code leaves the
        // holder untouched instead of falling back to a full bind.
        if (payloads.isNotEmpty()) {
            // Partial update codes sent through notifyItemChanged payloads
            when (payloads[0]) {
                108 -> (holder as? VideoViewHolder)?.pauseCamera()
                // Progress is pulled from the listener's currentProgress, so code 102 does nothing
                // while no listener is registered.
                102 -> listener?.let { (holder as? VideoViewHolder)?.onProgressChanged(it.currentProgress) }
                103 -> (holder as? VideoViewHolder)?.onStartTrackingTouch()
                104 -> (holder as? VideoViewHolder)?.onStopTrackingTouch()
                // Code 100 reaches both holder types, and the photo stop does nothing.
                100 -> (holder as? IMediaViewHolder)?.stop()
                101 -> (holder as? VideoViewHolder)?.restart()
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    interface IMediaViewHolder {
        fun stop()
        fun bind(bean: MediaContentBean, position: Int)
    }

    class PhotoViewHolder(
        itemView: View,
        val mAlbumContentAdapter: WeakReference<LocalAlbumContentAdapter>?,
        private val showPhoto: ShowPhotoListener
    ) : RecyclerView.ViewHolder(itemView), IMediaViewHolder {

        override fun stop() {}

        override fun bind(bean: MediaContentBean, position: Int) {
            // A new zoom controller and tap listener are installed on every bind; the non-null
            // assertion throws if the factory returns null.
            val controller = ZoomableControllers.newInstance()!!.apply {
                setMaxScaleFactor(3.0f)
            }
            val image = itemView.findViewById<ZoomableDraweeView>(R.id.Tb).apply {
                setZoomableController(controller)
                val tapListener = TapListener(this)
                // Double taps go to the tap helper for zooming; a confirmed single tap toggles
                // immersion on the adapter instead.
                setTapListener(object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
                        return tapListener.onDoubleTapEvent(event)
                    }

                    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                        mAlbumContentAdapter?.get()?.toggleImmersive()
                        return true
                    }
                })
            }

            // With the adapter collected, -1 never matches a position, so no photo is loaded.
            val currentIndex = mAlbumContentAdapter?.get()?.currentPosition ?: -1
            if (currentIndex == position) {
                showPhoto.showPhoto(image, bean)
            }
        }
    }

    class VideoViewHolder(
        itemView: View,
        val mAlbumContentAdapter: WeakReference<LocalAlbumContentAdapter>?,
        private val showVideoCover: LocalAlbumVideoView.ShowVideoCoverListener,
        private val videoLoadListener: LocalAlbumCameraView.VideoLoadListener
    ) : RecyclerView.ViewHolder(itemView), IMediaViewHolder {

        /**
         * Reassigned in bind's local-video branch to the same view id, so it always refers to this
         * item view's local player.
         */
        private var videoView: LocalAlbumVideoView = itemView.findViewById(R.id.Kb)

        // true: media is played through the camera view instead of the local video view
        private var immersed: Boolean = false
        /**
         * Runs once per holder during construction, after videoView is assigned, so the camera
         * view gets whatever presenter the adapter held at that moment and registers its P2P
         * listener only once.
         */
        private val cameraView: LocalAlbumCameraView = itemView.findViewById<LocalAlbumCameraView>(R.id.Jb).apply {
            setPresenter(mAlbumContentAdapter?.get()?.presenter)
            registerP2pListener()
        }

        /**
         * Stops whichever of the two players this holder's mode uses.
         */
        override fun stop() {
            if (immersed) {
                cameraView.stopPlay()
            } else {
                videoView.stopVideo()
            }
        }

        override fun bind(bean: MediaContentBean, position: Int) {
            // Camera mode shows the camera view and hides the local player, and starts playback
            // only for the current page.
            if (immersed) {
                cameraView.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                if ((mAlbumContentAdapter?.get()?.currentPosition ?: -1) == position) {
                    cameraView.setData(bean, videoLoadListener)
                    cameraView.startPlay()
                }
                cameraView.setOnClickListener {
                    mAlbumContentAdapter?.get()?.apply {
                        toggleImmersive()
                        // Inside apply, immersed resolves to the adapter's flag, so the view
                        // receives the value just toggled.
                        cameraView.onImmersionModeChanged(immersed, true)
                    }
                }
                cameraView.setOnAlbumVideoViewListener(object : LocalAlbumCameraView.OnLocalAlbumVideoViewListener {
                    override fun onPlayStatusChanged(playStatus: Int) {
                        mAlbumContentAdapter?.get()?.dispatchPlayStatus(playStatus)
                    }
                })
            } else {
                cameraView.visibility = View.GONE
                videoView = itemView.findViewById(R.id.Kb)
                videoView.visibility = View.VISIBLE
                videoView.setOnClickListener {
                    mAlbumContentAdapter?.get()?.apply {
                        toggleImmersive()
                        videoView.onImmersionModeChanged(immersed, true)
                    }
                }
                videoView.setOnAlbumVideoViewListener(object : LocalAlbumVideoView.OnAlbumVideoViewListener {
                    override fun onProgress(progress: Int, max: Int) {
                        mAlbumContentAdapter?.get()?.let { adapter ->
                            if (adapter.listener?.isPlayable(bean) == true && mAlbumContentAdapter?.get() != null) {
                                mAlbumContentAdapter.get()?.listener?.onProgress(progress, max)
                            }
                        }
                    }

                    override fun onPlayingChanged(isPlaying: Boolean) {
                        // Any change in playing state, starting or stopping alike, sets the
                        // adapter immersed without animation.
                        mAlbumContentAdapter?.get()?.setImmersed(true, false)
                        videoView.onImmersionModeChanged(true, false)
                    }
                })

                // Only the current page loads the media and its cover; other pages keep just the
                // listeners.
                if ((mAlbumContentAdapter?.get()?.currentPosition ?: -1) == position) {
                    videoView.bindMedia(bean, showVideoCover)
                }
            }
        }

        fun restart() {
            if (immersed) {
                cameraView.onActivityRestart()
            } else {
                videoView.onActivityRestart()
            }
        }

        /**
         * Seek and tracking calls apply only to the local player, so they are ignored while the
         * holder is in camera mode.
         */
        fun onProgressChanged(progress: Int) {
            if (!immersed) {
                videoView.onProgressChanged(progress)
            }
        }

        /**
         * Pausing applies only in camera mode; the local player is not paused here.
         */
        fun pauseCamera() {
            if (immersed) {
                cameraView.pauseVideo()
            }
        }

        fun onStartTrackingTouch() {
            if (!immersed) {
                videoView.onStartTrackingTouch()
            }
        }

        fun onStopTrackingTouch() {
            if (!immersed) {
                videoView.onStopTrackingTouch()
            }
        }

        fun setImmersed(immersed: Boolean) {
            this.immersed = immersed
        }
    }

    /**
     * Single receiver for events from every holder; currentProgress is read when payload 102
     * arrives.
     */
    interface OnAlbumContentAdapterListener {
        val currentProgress: Int
        fun onProgress(progress: Int, max: Int)
        fun isPlayable(mediaBean: MediaContentBean): Boolean
        fun onImmersionChanged(isImmersed: Boolean, isAnimate: Boolean)
        fun onPlayStatusChanged(playStatus: Int)
    }

    /**
     * Called only for the photo page at currentPosition, with its zoomable image view and bean.
     */
    interface ShowPhotoListener {
        fun showPhoto(ig: DraweeView<GenericDraweeHierarchy>, mediaBean: MediaContentBean?)
    }

    interface show
}
