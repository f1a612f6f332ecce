/*
 * Shows a device's locally stored photos and videos in a RecyclerView, mixing time-section titles
 * (view type 0) with media tiles. The adapter keeps its own copy of the bean list and an integer
 * selection mode. setMediaList and cycleSelectState change these and refresh every row, and each
 * media bind reads both. While a bean's status is LOADING, its tile background blinks through a
 * self-restarting AnimatorSet owned by the view holder; that animator is cancelled on every rebind
 * and on detach. Beans marked SUCCESS whose thumbnail file exists are loaded asynchronously, and a
 * failed load can downgrade the bean to FAILED.
 */
package com.calverex.smart.ipc.localphotovideo.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.album.R.drawable
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.MediaTimeBean
import com.calverex.smart.ipc.localphotovideo.bean.ThumbnailStatus
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.CameraLogger as AppLogger
import unnamed.CapacityFormatter
import unnamed.SchedulerProvider

class LocalAlbumAdapter constructor(
    private val mContext: Context,
    private val devId: String,
    private val mOnItemClickListener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned copy of the beans. setMediaList replaces its contents rather than the reference, so
     * later changes to the caller's list don't show until setMediaList is called again.
     */
    private var mediaList: MutableList<IMediaBean> = ArrayList<IMediaBean>()
    /**
     * Selection mode code. 101 hides every choose icon, and the other codes (100, 102, 103) show
     * them. The adapter starts at 101.
     */
    private var selectState: Int = 101

    // Advances the selection mode: 101 -> 100, 100/103 -> 102 (select all), 102 -> 103 (select none)
    fun cycleSelectState(): Int {
        when (selectState) {
            100, 103 -> {
                selectState = 102
                for (data: IMediaBean? in mediaList) {
                    if (data is LocalAlbumBean) {
                        data.setSelect(true)
                    }
                }
            }

            101 -> selectState = 100

            102 -> {
                selectState = 103
                for (data: IMediaBean? in mediaList) {
                    if (data is LocalAlbumBean) {
                        data.setSelect(false)
                    }
                }
            }
        }
        // Every mode change can change icon visibility or the selection of every bean, so all rows
        // are rebound.
        notifyDataSetChanged()
        return selectState
    }

    /**
     * Stores the mode without notifying, so visible rows keep their old icons until they are next
     * bound.
     */
    fun setSelectState(mode: Int) {
        this.selectState = mode
    }

    fun setMediaList(mediaList: List<IMediaBean>) {
        this.mediaList.clear()
        this.mediaList.addAll(mediaList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    /**
     * The bean decides the row type. onCreateViewHolder treats 0 as a time title and any other
     * value as a media tile.
     */
    override fun getItemViewType(position: Int): Int {
        return mediaList.get(position).itemType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val ms: IMediaBean = mediaList.get(position)
        // A holder and bean of mismatched kinds are left unbound.
        if (viewHolder is TimeViewHolder && ms is MediaTimeBean) {
            bindTimeTitle(viewHolder, ms)
        } else if (viewHolder is MediaViewHolder && ms is LocalAlbumBean) {
            bindMediaItem(viewHolder, ms, position)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val tv: View = LayoutInflater.from(mContext)
                .inflate(R.layout.local_album_time_section, viewGroup, false)
            return TimeViewHolder(tv)
        } else {
            val vw: View = LayoutInflater.from(mContext)
                .inflate(R.layout.local_album_item, viewGroup, false)
            return MediaViewHolder(vw)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is MediaViewHolder) {
            // Stops the looping blink. Without this, the loop listener would keep restarting it
            // for a view that is off screen.
            holder.blinkAnimator.cancel()
        }
    }

    private fun onItemClicked(mediaBean: LocalAlbumBean, viewHolder: MediaViewHolder, v: View?) {
        mediaBean.setSelect(!mediaBean.isSelect())
        // Payload 200 isn't read, because only the two-argument onBindViewHolder is overridden.
        // RecyclerView's default passes the call there, so the whole tile is rebound with the
        // toggled icon.
        notifyItemChanged(viewHolder.adapterPosition, 200)
        mOnItemClickListener?.onClick(v)
    }

    private fun bindTimeTitle(viewHolder: TimeViewHolder, timeBean: MediaTimeBean) {
        viewHolder.titleView.text = timeBean.title
    }

    private fun bindMediaItem(viewHolder: MediaViewHolder, bean: LocalAlbumBean, position: Int) {
        // Reset the visuals first, because a recycled holder may still carry the blink, error icon
        // or video flag of another bean.
        updateItemState(viewHolder, bean)
        val ctrW: SimpleDraweeView = viewHolder.thumbnailView
        val path: String = CapacityFormatter.getAlbumDir(devId) + bean.thumbnailName
        val thumbFile: File = File(path)
        // The thumbnail path is the device's album directory plus the bean's thumbnail name. A
        // load is attempted only when the bean is already marked SUCCESS and that file exists.
        if (bean.status == ThumbnailStatus.SUCCESS && thumbFile.exists()) {
            val handler =
                DeviceLocalAlbumTools.loadThumbnail(ctrW, path).observeOn(SchedulerProvider.mainThread())
            handler.doOnNext { isSuc ->
                if (isSuc) {
                    setThumbnailStatus(ThumbnailStatus.SUCCESS, viewHolder, bean)
                } else {
                    // A failed load marks the bean FAILED only if the file is still present and no
                    // load of that path is in progress. A missing file or a load still running
                    // leaves the status unchanged.
                    val exists = thumbFile.exists()
                    val loading = DeviceLocalAlbumTools.isLoading(path)
                    if (exists && !loading) {
                        setThumbnailStatus(ThumbnailStatus.FAILED, viewHolder, bean)
                    }
                }
            }
                .subscribe()
        } else {
            // Clearing the controller keeps a recycled tile from showing the previous bean's
            // image.
            ctrW.controller = null
        }
        // Tagging the view with the bean lets listeners that receive only the view, such as the
        // long-click listener, reach the bean.
        ctrW.tag = bean
        ctrW.setOnClickListener(View.OnClickListener { v ->
            onItemClicked(
                bean,
                viewHolder,
                v
            )
        })
        ctrW.setOnLongClickListener(mOnItemClickListener)
        viewHolder.chooseView.setImageResource(if (bean.isSelect) drawable.local_album_choose_full else drawable.local_album_choose_none_line)
        // In mode 101 the choose icon is hidden even when the bean is selected.
        viewHolder.chooseView.visibility =
            if (selectState == 101) View.GONE else View.VISIBLE
    }

    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val fullView: ImageView
        val chooseView: ImageView
        val thumbnailView: SimpleDraweeView
        val videoFlagView: ImageView
        val backgroundView: View
        val blinkAnimator: AnimatorSet
        val errorIconView: ImageView

        init {
            fullView = itemView.findViewById(R.id.full_view)
            chooseView = itemView.findViewById(R.id.item_choose)
            thumbnailView = itemView.findViewById(R.id.photo_thumbnail_item)
            videoFlagView = itemView.findViewById(R.id.item_video_flag)
            backgroundView = itemView.findViewById(R.id.local_album_item_bg)
            // Each holder owns one blink animator bound to its background view, and reuses it
            // across binds.
            blinkAnimator = createBlinkAnimatorSet(backgroundView)
            errorIconView = itemView.findViewById(R.id.local_album_err_icon)
        }
    }

    inner class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.time_title)
    }

    interface OnItemClickListener : View.OnClickListener, View.OnLongClickListener

    /**
     * Unselects beans without notifying, so rows show the change only on their next bind.
     */
    fun clearSelection() {
        for (data: IMediaBean? in mediaList) {
            if (data is LocalAlbumBean) {
                data.setSelect(false)
            }
        }
    }

    private fun updateItemState(viewHolder: MediaViewHolder, bean: LocalAlbumBean) {
        viewHolder.videoFlagView.visibility =
            if (bean.type == 2) View.VISIBLE else View.GONE
        viewHolder.errorIconView.visibility = View.GONE
        viewHolder.backgroundView.setBackgroundColor(
            Color.parseColor(
                "#363636"
            )
        )
        // Cancelling before the switch stops the blink on a tile that has left LOADING, and it
        // also sets the loop flag, so the set doesn't restart itself. After the cancel, isRunning
        // is false, so a LOADING bean always restarts the blink from its first phase.
        viewHolder.blinkAnimator.cancel()
        when (bean.status) {
            ThumbnailStatus.LOADING -> if (!viewHolder.blinkAnimator.isRunning) {
                viewHolder.blinkAnimator.start()
            }

            ThumbnailStatus.FAILED -> viewHolder.errorIconView.visibility = View.VISIBLE
            ThumbnailStatus.SUCCESS -> AppLogger.log(
                "LocalAlbumAdapter",
                "load suc " + bean.filename
            )

            else -> {}
        }
    }

    private fun setThumbnailStatus(
        status: ThumbnailStatus,
        viewHolder: MediaViewHolder,
        bean: LocalAlbumBean
    ) {
        // Equal statuses are skipped, so a repeated result doesn't reset the tile again or restart
        // the blink.
        if (bean.status != status) {
            bean.status = status
            updateItemState(viewHolder, bean)
        }
    }

    fun createBlinkAnimatorSet(view: View): AnimatorSet {
        // One cycle holds #363636 for 1000 ms, fades to #2c2c2c over 250 ms, then fades back over
        // 250 ms, 1500 ms in all.
        val start: ValueAnimator = ValueAnimator.ofInt(
            Color.parseColor("#363636"),
            Color.parseColor("#363636")
        )
        start.duration = 1000
        val mid: ValueAnimator = ValueAnimator.ofInt(
            Color.parseColor("#363636"),
            Color.parseColor("#2c2c2c")
        )
        mid.duration = 250
        val end: ValueAnimator = ValueAnimator.ofInt(
            Color.parseColor("#2c2c2c"),
            Color.parseColor("#363636")
        )
        end.duration = 250
        val set: AnimatorSet = AnimatorSet()
        set.playSequentially(start, mid, end)
        for (a: Animator? in set.childAnimations) {
            val anim: ValueAnimator = a as ValueAnimator
            // ArgbEvaluator blends each color channel separately. The default int evaluator would
            // interpolate the packed ints and pass through unrelated colors.
            anim.setEvaluator(ArgbEvaluator())
            anim.addUpdateListener({ animation ->
                view.setBackgroundColor(animation.animatedValue as Int)
            })
        }
        // Shared flag that tells the listener whether the last run ended by cancel.
        val cancelled: Ref.BooleanRef = Ref.BooleanRef()
        set.addListener(LoopAnimatorListener(cancelled, set))
        return set
    }

    fun resetSelectMode() {
        this.selectState = 101
        this.notifyDataSetChanged()
    }

    /**
     * Time beans are ignored, so an empty list, or one with no media beans, counts as all
     * selected.
     */
    fun isAllSelected(): Boolean {
        for (bean: IMediaBean? in mediaList) {
            if (bean is LocalAlbumBean) {
                if (!bean.isSelect) {
                    return false
                }
            }
        }
        return true
    }

    fun getSelectedItems(): ArrayList<LocalAlbumBean> {
        val items: ArrayList<LocalAlbumBean> =
            ArrayList<LocalAlbumBean>()
        for (bean: IMediaBean? in mediaList) {
            if (bean is LocalAlbumBean) {
                items.add(bean)
            }
        }
        return items
    }

    /**
     * Restarts the set whenever it ends on its own. AnimatorSet.cancel calls onAnimationCancel
     * before onAnimationEnd, so the flag is already true when onAnimationEnd checks it and the
     * loop stops. The next start clears the flag again.
     */
    private class LoopAnimatorListener(val ref: Ref.BooleanRef, val set: AnimatorSet) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            ref.element = false
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!ref.element) {
                set.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            ref.element = true
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    companion object
}
