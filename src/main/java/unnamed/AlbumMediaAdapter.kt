/*
 * Binds album media items into a RecyclerView, picking a video or a photo holder by view type.
 * onCreateViewHolder inflates the item layout and gives each holder a weak reference to this
 * adapter. onBindViewHolder then passes the item at that position from getMediaList to the
 * holder's bind. Photo holders load the image through Fresco into a zoomable view. Video holders
 * wire an AlbumRoundVideoView whose callbacks flip the adapter's immersion state and forward
 * playback progress. Both holders set the timestamp badge from MediaHelper type info for the file
 * name.
 */
package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.album.R
import com.calverex.smart.album.adapter.AlbumContentAdapter
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.view.AlbumRoundVideoView
import com.calverex.smart.video.weiget.draweeview.DefaultZoomableController
import com.calverex.smart.video.weiget.draweeview.ZoomableControllers
import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView
import java.lang.ref.WeakReference

class AlbumMediaAdapter(private val mContext: Context) : AlbumContentAdapter(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // view type 2 is a video item, everything else is shown as a photo
        if (viewType == 2) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_album_video, parent, false)
            // The holder holds the adapter only weakly, so adapterRef can yield null once the
            // adapter is collected; every callback below checks for that before use.
            viewHolder = VideoViewHolder(view, WeakReference<AlbumContentAdapter>(this@AlbumMediaAdapter))
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_album_photo, parent, false)
            viewHolder = PhotoViewHolder(view, WeakReference<AlbumContentAdapter>(this@AlbumMediaAdapter))
        }
        return viewHolder
    }

    class PhotoViewHolder(
        itemView: View,
        private val mAlbumContentAdapter: WeakReference<AlbumContentAdapter>?
    ) : AlbumContentAdapter.PhotoViewHolder(itemView, mAlbumContentAdapter) {
        /**
         * Builds a fresh request and zoomable controller on every bind, so a recycled holder shows
         * the new item and not the previous one's image controller.
         */
        override fun bind(bean: MediaBean) {
            val request = ImageRequestBuilder.newBuilderWithSource(
                MediaHelper.getImageUri(
                    itemView.context,
                    bean.mediaUri,
                    bean.name
                )
            ).build()
            val controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).build()
            val defaultZoomableController: DefaultZoomableController = ZoomableControllers.newInstance()!!
            // Limits pinch zoom to three times the fitted size.
            defaultZoomableController.setMaxScaleFactor(3.0f)
            val zoomableDraweeView = itemView.findViewById<ZoomableDraweeView>(R.id.view_zoomable_image)
            zoomableDraweeView.setZoomableController(defaultZoomableController)
            zoomableDraweeView.setController(controller)
            // With interception off while zoomed, a parent view does not take over the gestures
            // that pan a zoomed image.
            zoomableDraweeView.setAllowTouchInterceptionWhileZoomed(false)
            val tapListener = TapListener(zoomableDraweeView)
            // Single taps go to the adapter's immersion toggle, and double-tap events go to the
            // TapListener built around this view.
            zoomableDraweeView.setTapListener(PhotoTapListener(tapListener, this))
            val layoutTimeStamp = itemView.findViewById<LinearLayout>(R.id.layout_time_stamp)
            val ivTimeStamp = itemView.findViewById<ImageView>(R.id.iv_time_stamp)
            val tvTimeStamp = itemView.findViewById<TextView>(R.id.tv_time_stamp)
            val mediaTypeInfo = MediaHelper.getTypeInfo(bean.name)
            // Both branches set visibility and both set icon and text, so a recycled view never
            // keeps the badge state of the item it showed before.
            if (mediaTypeInfo.isHidden()) {
                layoutTimeStamp.setVisibility(View.GONE)
            } else {
                layoutTimeStamp.setVisibility(View.VISIBLE)
            }
            if (mediaTypeInfo.isLeft()) {
                ivTimeStamp.setImageResource(R.drawable.local_rtsp_left_detail)
                tvTimeStamp.setText(itemView.context.getString(R.string.local_rtsp_left))
            } else {
                ivTimeStamp.setImageResource(R.drawable.local_rtsp_right_detail)
                tvTimeStamp.setText(itemView.context.getString(R.string.local_rtsp_right))
            }
        }

        /**
         * Single taps are handled in onSingleTapConfirmed, which GestureDetector calls only when
         * no second tap follows, so a double tap never also toggles immersion.
         */
        internal class PhotoTapListener(private val tapListener: TapListener, private val holder: PhotoViewHolder) :
            GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                holder.adapterRef?.get()?.toggleImmersed()
                // Returning true marks the tap as consumed.
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return tapListener.onDoubleTapEvent(e)
            }
        }
    }

    class VideoViewHolder(
        itemView: View,
        private val mAlbumContentAdapter: WeakReference<AlbumContentAdapter>?
    ) : AlbumContentAdapter.VideoViewHolder(itemView, mAlbumContentAdapter) {
        /**
         * Holds the view found in the last bind so that setProgress, stop and the other controls
         * can reach it; before any bind it is null and those calls do nothing.
         */
        private var videoView: AlbumRoundVideoView? = null

        override fun bind(bean: MediaBean) {
            videoView = itemView.findViewById(R.id.video_view)
            if (null != videoView) {
                videoView!!.setData(bean)
            }
            if (null != videoView) {
                // A click on the view and onVideoClicked both toggle immersion on the adapter,
                // then push the adapter's new state back to the view with the flag true.
                videoView!!.setOnClickListener(View.OnClickListener { view: View? ->
                    val adapter = adapterRef?.get()
                    if (null != adapter) {
                        adapter.toggleImmersed()
                        videoView?.onImmersionModeChanged(adapter.isImmersed(), true)
                    }
                })
            }
            if (null != videoView) {
                videoView!!.setOnAlbumVideoViewListener(object : AlbumRoundVideoView.OnAlbumVideoViewListener {
                    override fun onVideoClicked() {
                        val adapter = adapterRef?.get()
                        if (null != adapter) {
                            adapter.toggleImmersed()
                            videoView?.onImmersionModeChanged(adapter.isImmersed(), true)
                        }
                    }

                    // Progress is forwarded only while the listener reports that the bean captured
                    // at bind time can play. For example, an update of 30 out of 120 reaches
                    // onVideoProgress only when canPlay(bean) is true.
                    override fun onProgressChanged2(progress: Int, max: Int) {
                        val listener = adapterRef?.get()?.getListener()
                        if (listener != null && listener.canPlay(bean)) {
                            adapterRef?.get()?.getListener()?.onVideoProgress(progress, max)
                        }
                    }

                    // Any play state change, whether starting or stopping, forces immersion on
                    // with the flag false and tells the view the same.
                    override fun onPlayStateChanged(isPlaying: Boolean) {
                        adapterRef?.get()?.setImmersed(true, false)
                        videoView?.onImmersionModeChanged(true, false)
                    }

                    // The delayed runnable reads adapterRef only when it runs, so it does nothing
                    // if the adapter has been collected by then.
                    override fun onTrackingStopped() {
                        val view = videoView
                        if (null != view) {
                            // re-enter immersion mode two seconds after seeking ends
                            view.postDelayed({ adapterRef?.get()?.setImmersed(true, true) }, 2000L)
                        }
                    }
                })
            }
            // Same badge logic as the photo holder, driven by the file name's type info.
            val layoutTimeStamp = itemView.findViewById<LinearLayout>(R.id.layout_time_stamp)
            val ivTimeStamp = itemView.findViewById<ImageView>(R.id.iv_time_stamp)
            val tvTimeStamp = itemView.findViewById<TextView>(R.id.tv_time_stamp)
            val mediaTypeInfo = MediaHelper.getTypeInfo(bean.name)
            if (mediaTypeInfo.isHidden()) {
                layoutTimeStamp.setVisibility(View.GONE)
            } else {
                layoutTimeStamp.setVisibility(View.VISIBLE)
            }
            if (mediaTypeInfo.isLeft()) {
                ivTimeStamp.setImageResource(R.drawable.local_rtsp_left_detail)
                tvTimeStamp.setText(itemView.context.getString(R.string.local_rtsp_left))
            } else {
                ivTimeStamp.setImageResource(R.drawable.local_rtsp_right_detail)
                tvTimeStamp.setText(itemView.context.getString(R.string.local_rtsp_right))
            }
        }

        /**
         * Each of these control methods forwards to the bound video view and does nothing when no
         * view has been bound.
         */
        override fun setProgress(progress: Int) {
            if (null != videoView) {
                videoView!!.onProgressChanged(progress)
            }
        }

        override fun startTrackingTouch() {
            if (null != videoView) {
                videoView!!.onStartTrackingTouch()
            }
        }

        override fun stopTrackingTouch() {
            if (null != videoView) {
                videoView!!.onStopTrackingTouch()
            }
        }

        override fun stop() {
            if (null != videoView) {
                videoView!!.stopVideo()
            }
        }

        override fun restart() {
            if (null != videoView) {
                videoView!!.onActivityRestart()
            }
        }
    }

    /**
     * PhotoViewHolder is tested first, and any other IMediaViewHolder, such as the video holder,
     * is bound through that interface. A holder of neither type is left unbound, and each list
     * element is cast to MediaBean.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoViewHolder) {
            holder.bind(getMediaList().get(position) as MediaBean)
        } else if (holder is AlbumContentAdapter.IMediaViewHolder) {
            holder.bind(getMediaList().get(position) as MediaBean)
        }
    }
}
