/*
 * Shows a list of MediaBean items as pages in a RecyclerView: video items get an AlbumVideoView
 * layout and the rest get a zoomable Fresco image. Both holder types reach back to the adapter
 * through a WeakReference to flip the shared immersed flag, and the adapter reports each real
 * change to its listener. Partial updates arrive as integer payloads and are routed to stop,
 * restart, progress or touch-tracking calls on the holder. updateData replaces the list and
 * removeMedia shrinks it; both force a full refresh and then call onDataChanged.
 */
package com.calverex.smart.album.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.album.R
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.view.AlbumVideoView
import com.calverex.smart.video.weiget.draweeview.ZoomableControllers
import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView

import java.lang.ref.WeakReference

import unnamed.TapListener

open class AlbumContentAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType picks one of these two view types, and onCreateViewHolder maps each one to
     * its layout and holder class.
     */
    companion object {
        private const val TYPE_VIDEO = 2
        private const val TYPE_NON_VIDEO = 1
    }

    /**
     * Both holder classes implement this, so a full bind and payload 100 can reach either kind
     * without checking its concrete type.
     */
    interface IMediaViewHolder {
        fun bind(bean: MediaBean)
        fun stop()
    }

    /**
     * canPlay decides whether a video's progress is forwarded, and getCurrentProgress supplies the
     * value pushed to a video holder for payload 102.
     */
    interface OnAlbumContentAdapterListener {
        fun onDataChanged()
        fun onImmersedChanged(isImmersed: Boolean, isAnimate: Boolean)
        fun canPlay(bean: MediaBean): Boolean
        fun onVideoProgress(current: Int, total: Int)
        fun getCurrentProgress():Int
    }

    /**
     * Holder positions index this list directly, so it must match what the RecyclerView was last
     * notified about.
     */
    private val mediaList = mutableListOf<MediaBean>()
    private var listener: OnAlbumContentAdapterListener? = null
    /**
     * A single flag shared by every holder; it changes only through setImmersed, so listener
     * notifications stay consistent.
     */
    private var isImmersed = false

    private fun notifyDataChanged() {
        notifyDataSetChanged()
        listener?.onDataChanged()
    }

    fun getListener(): OnAlbumContentAdapterListener? {
        return listener
    }

    fun setListener(listener: OnAlbumContentAdapterListener) {
        this.listener = listener
    }

    /**
     * An out-of-range index gives null instead of throwing, e.g. index 3 on a three-item list.
     */
    fun getMediaAt(index: Int): MediaBean? {
        return if (index in 0 until mediaList.size) mediaList[index] else null
    }

    fun indexOfMedia(mediaBean: MediaBean): Int {
        return mediaList.indexOf(mediaBean)
    }

    /**
     * Callers get the live backing list under a read-only type, so later updateData or removeMedia
     * calls show through it.
     */
    fun getMediaList(): List<MediaBean> {
        return mediaList
    }

    /**
     * A null argument keeps the current items, while an empty list clears them and still triggers
     * a refresh.
     */
    fun updateData(data: List<MediaBean>?) {
        data?:return
        mediaList.clear()
        mediaList.addAll(data)
        notifyDataChanged()
    }

    fun toggleImmersed() {
        setImmersed(!isImmersed, true)
    }

    /**
     * The early return means the listener hears only real changes: two calls with true in a row
     * notify it once.
     */
    fun setImmersed(isImmersed: Boolean, isAnimate: Boolean) {
        if(this.isImmersed==isImmersed){
            return
        }
        this.isImmersed = isImmersed
        listener?.onImmersedChanged(isImmersed, isAnimate)
    }

    fun isImmersed(): Boolean {
        return isImmersed
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    /**
     * The position must be valid here; unlike getMediaAt, this throws when it is out of range.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = mediaList[position]
        return if (bean.isVideo) TYPE_VIDEO else TYPE_NON_VIDEO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIDEO) {
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.album_item_video, parent, false)
            // The holder reaches the adapter only through a WeakReference, so its callbacks do
            // nothing once the adapter has been collected.
            VideoViewHolder(
                layout,
                WeakReference(this)
            )
        } else {
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.album_item_photo, parent, false)
            PhotoViewHolder(
                layout,
                WeakReference(this)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is IMediaViewHolder -> holder.bind(mediaList[position])
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // When there is no payload, this falls back to the full bind.
        if (payloads.size > 0) {
            // The first payload is an action code for a partial update
            when (payloads[0]) {
                // Code 100 stops either holder kind, while 101 to 104 act only on video holders;
                // photo holders drop out at the safe cast.
                100 -> (holder as? IMediaViewHolder)?.stop()
                101 -> (holder as? VideoViewHolder)?.restart()
                // The progress is pulled from the listener at bind time, so nothing happens if no
                // listener is set.
                102 -> {
                    (holder as? VideoViewHolder)?.let { videoHolder ->
                        listener?.let { videoHolder.setProgress(it.getCurrentProgress()) }
                    }

                }
                103 -> (holder as? VideoViewHolder)?.startTrackingTouch()
                104 -> (holder as? VideoViewHolder)?.stopTrackingTouch()
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * List.remove drops only the first equal bean, and a full refresh runs even when nothing was
     * removed.
     */
    fun removeMedia(mediaBean: MediaBean) {
        mediaList.remove(mediaBean)
        notifyDataChanged()
    }

    open class VideoViewHolder(
        view: View,
        open val adapterRef: WeakReference<AlbumContentAdapter>?
    ) : RecyclerView.ViewHolder(view), IMediaViewHolder {
        /**
         * This is set only inside bind, so stop, restart, progress and touch calls do nothing
         * before the first bind.
         */
        private var videoView: AlbumVideoView? = null

        override fun bind(bean: MediaBean) {
            videoView = itemView.findViewById(R.id.view_album_video)
            videoView?.setData(bean)
            // A tap toggles the adapter's flag and then pushes the new state into the view with
            // animation.
            videoView?.setOnClickListener {
                adapterRef?.get()?.let { adapter ->
                    adapter.toggleImmersed()
                    videoView?.onImmersionModeChanged(adapter.isImmersed, true)
                }
            }
            videoView?.setOnAlbumVideoViewListener(object : AlbumVideoView.OnAlbumVideoViewListener {
                // Any playing callback forces immersed mode without animation, whatever the value
                // of isPlaying.
                override fun onVideoPlaying(isPlaying: Boolean) {
                    adapterRef?.get()?.setImmersed( true, false)
                    videoView?.onImmersionModeChanged(true, false)
                }

                override fun onVideoPaused() {
                    // Two seconds after a pause, immersed mode is forced on with animation; the
                    // delay is posted on the video view itself.
                    videoView?.postDelayed({
                        adapterRef?.get()?.setImmersed(true, true)
                        videoView?.onImmersionModeChanged(true, true)
                    }, 2000L)
                }

                override fun onVideoCompletely(progress: Int, max: Int) {
                   // The bean captured at bind is checked, and progress is forwarded only when
                   // canPlay returns true for it.
                   if(adapterRef?.get()?.listener?.canPlay(bean) == true){
                       adapterRef?.get()?.listener?.onVideoProgress(progress,max)
                   }
                }
            })
        }

        override fun stop() {
            videoView?.stopVideo()
        }

        open fun restart() {
            videoView?.onActivityRestart()
        }

        open fun startTrackingTouch() {
            videoView?.onStartTrackingTouch()
        }

        open fun stopTrackingTouch() {
            videoView?.onStopTrackingTouch()
        }

        open fun setProgress(progress: Int) {
            videoView?.onProgressChanged(progress)
        }
    }

    open class PhotoViewHolder(
        view: View,
        open val adapterRef: WeakReference<AlbumContentAdapter>?
    ) : RecyclerView.ViewHolder(view), IMediaViewHolder {
        override fun bind(bean: MediaBean) {
            // Every bind creates a new controller capped at 3x zoom; the !! throws if newInstance
            // returns null.
            val controller=ZoomableControllers.newInstance()
            controller!!.setMaxScaleFactor(3f)
            val zoomableDraweeView=itemView.findViewById<ZoomableDraweeView>(R.id.view_zoomable_image)
            zoomableDraweeView.setZoomableController(controller)
            zoomableDraweeView.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(bean.mediaUri).build()).build()
            zoomableDraweeView.setAllowTouchInterceptionWhileZoomed(false)
            val tapListener = TapListener(zoomableDraweeView)
            // Double taps go to TapListener, while a confirmed single tap, which cannot be part of
            // a double tap, toggles immersed mode and consumes the event.
            zoomableDraweeView.setTapListener(object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return tapListener.onDoubleTapEvent(e)
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    adapterRef?.get()?.toggleImmersed()
                    return true
                }
            })
        }

        /**
         * Photos have no playback, so payload 100 does nothing for this holder.
         */
        override fun stop() {
        }

    }

}
