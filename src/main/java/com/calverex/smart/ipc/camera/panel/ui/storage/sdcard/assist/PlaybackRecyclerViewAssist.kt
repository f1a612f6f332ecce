/*
 * Switches a playback panel's host view between three areas: an event list, a frame container and
 * an empty-state layout. Views are looked up once at construction, and setupAdapter must run
 * before any data can show, because eventAdapter stays null until then and every adapter call is
 * skipped. The emptyType field is the shared state: setEmptyType records it, updateEmptyView reads
 * it to fill the NO_DATA content, and onOrientationChanged uses it to pick between the empty
 * layout and the list in portrait. Tapping an event asks the listener to seek, and the presenter
 * seeks only when the supplied callback's onStop runs.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.storage.base.adapter.CenterLayoutManager
import com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.adapter.PlaybackEventListAdapter
import com.calverex.smart.ipc.camera.ui.R.style
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter
import unnamed.CameraConfigManager

/**
 * Every view reference is nullable and used only through ?. calls, so a view missing from
 * containerView is skipped without error.
 */
class PlaybackRecyclerViewAssist(
    private val activity: Activity,
    private val containerView: View,
    private val presenter: IPlayBackPresenter,
    private val listener: PlaybackRecyclerViewAssistListener
) {

    /**
     * The host receives a RecordCallback; the seek and the list highlight happen only if the host
     * later invokes its onStop.
     */
    interface PlaybackRecyclerViewAssistListener {
        fun onSeekRequest(callback: RecordCallback)
    }

    /**
     * NONE leaves the list area alone; every other value hides both the list and the frame
     * container.
     */
    enum class EmptyType {
        NONE,
        NO_DATA,
        NO_PERMISSION,
        NETWORK_ERROR,
        DEVICE_OFFLINE
    }


    private var recyclerView: RecyclerView? = null
    private var timebarView: PlayBackTimebarView? = null
    private var eventAdapter: PlaybackEventListAdapter? = null
    /**
     * Kept so that refreshEmptyView and onOrientationChanged can rebuild the last empty state.
     */
    private var emptyType: EmptyType = EmptyType.NONE

    //Empty View
    private var emptyLayout: LinearLayout? = null
    private var emptyImage: ImageView? = null
    private var emptyText: TextView? = null
    private var emptyLinkText: TextView? = null

    //Frame View
    private var frameContainer: FrameLayout? = null


    /**
     * initViews must run first, since emptyImage is null until it is looked up.
     */
    init {
        initViews()
        // Tint the empty-state image according to the current theme
        val resImage = if (CameraUIThemeUtils.getCurrentThemeResId() == style.k) "#696969" else "#D9D9D9"
        emptyImage?.setColorFilter(Color.parseColor(resImage))

    }

    private fun initViews() {
        frameContainer = containerView.findViewById(R.id.X)
        emptyLayout = containerView.findViewById(R.id.i1)
        emptyImage = containerView.findViewById(R.id.E0)
        emptyText = containerView.findViewById(R.id.E2)
        emptyLinkText = containerView.findViewById(R.id.F2)
        recyclerView = containerView.findViewById(R.id.a2)
        timebarView = containerView.findViewById(R.id.I)
    }

    /**
     * Property initializers run in declaration order, after the init block above; this is only
     * read by setupAdapter, which is called later. Taps are ignored when the timebar was not found
     * or is in time-area selection mode.
     */
    private val itemClickListener = PlaybackEventListAdapter.OnItemClickListener { bean, position ->
        val timebar = timebarView ?: return@OnItemClickListener
        if (timebar.isSelectTimeArea) {
            return@OnItemClickListener
        }
        // Seek and selection are deferred together, so the highlighted row moves only when the
        // seek goes ahead.
        listener.onSeekRequest(object : RecordCallback() {
            override fun onStop() {
                presenter.seekPlayVideo(bean)
                eventAdapter?.selectPosition(position)
            }
        })
    }


    /**
     * The device's flip type is handed to the adapter; calling this again replaces the previous
     * adapter.
     */
    fun setupAdapter(devId: String?) {
        val layoutManager = CenterLayoutManager(activity, RecyclerView.VERTICAL, false).apply {
            orientation = RecyclerView.VERTICAL
        }
        recyclerView?.layoutManager = layoutManager
        eventAdapter = PlaybackEventListAdapter(
            activity,
            recyclerView,
            devId,
            itemClickListener
        )
        eventAdapter?.setFlipType(CameraConfigManager.getFlipType(devId))
        recyclerView?.adapter = eventAdapter
    }

    /**
     * NONE only hides the empty layout and does not re-show the list or frame. DEVICE_OFFLINE
     * hides the empty layout and its children as well, leaving the whole area blank.
     */
    fun setEmptyType(type: EmptyType) {
        emptyType = type
        when (type) {
            EmptyType.NONE -> {
                emptyLayout?.visibility = View.GONE
            }

            // The image and text for NO_DATA depend on presenter state, so they are filled by
            // updateEmptyView.
            EmptyType.NO_DATA -> {
                emptyLayout?.visibility = View.VISIBLE
                updateEmptyView()
                setRecyclerViewHidden(true)
                setFrameVisible(false)
            }

            EmptyType.NO_PERMISSION -> {
                emptyLayout?.visibility = View.VISIBLE
                emptyLinkText?.visibility = View.GONE
                emptyText?.setText(R.string.I0)
                emptyText?.visibility = View.VISIBLE
                emptyImage?.visibility = View.VISIBLE
                emptyImage?.setImageResource(R.drawable.camera_storage_no_permission)
                setRecyclerViewHidden(true)
                setFrameVisible(false)
            }

            EmptyType.NETWORK_ERROR -> {
                emptyLayout?.visibility = View.VISIBLE
                emptyLinkText?.visibility = View.GONE
                emptyImage?.setImageResource(R.drawable.camera_storage_no_data)
                emptyText?.setText(R.string.D1)
                emptyText?.visibility = View.VISIBLE
                emptyImage?.visibility = View.VISIBLE
                setRecyclerViewHidden(true)
                setFrameVisible(false)
            }

            EmptyType.DEVICE_OFFLINE -> {
                emptyLayout?.visibility = View.GONE
                emptyLinkText?.visibility = View.GONE
                emptyText?.visibility = View.GONE
                emptyImage?.visibility = View.GONE
                setRecyclerViewHidden(true)
                setFrameVisible(false)
            }
        }
    }

    /**
     * Re-evaluates the NO_DATA content after presenter state such as the record switch changes;
     * for other types nothing changes.
     */
    fun refreshEmptyView(){
        updateEmptyView()
    }

    /**
     * Example: with playback V2 supported, the record_switch DP present and recordSwitch false,
     * the image, the text and an underlined link are shown. If recordSwitch is true, the link is
     * hidden. Without V2, all three children are hidden while the layout itself stays visible.
     */
    private fun updateEmptyView() {
        if (emptyType == EmptyType.NO_DATA) {
            emptyImage?.setImageResource(R.drawable.camera_storage_no_data)
            if (presenter.isSupportPlayBackV2) {
                emptyText?.visibility = View.VISIBLE
                emptyImage?.visibility = View.VISIBLE
                emptyText?.setText(R.string.N0)
                if (presenter.isDPSupportByCode("record_switch")) {
                    if (!presenter.recordSwitch) {
                        emptyLinkText?.visibility = View.VISIBLE
                        val value = activity.getString(R.string.Q)
                        val content = SpannableString(value)
                        // The underline spans the whole string, from 0 to its length.
                        content.setSpan(UnderlineSpan(), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        emptyLinkText?.text = content
                    } else {
                        emptyLinkText?.visibility = View.GONE
                    }
                } else {
                    emptyLinkText?.visibility = View.GONE
                }
            } else {
                emptyText?.setText(R.string.O0)
                emptyLinkText?.visibility = View.GONE
                emptyText?.visibility = View.GONE
                emptyImage?.visibility = View.GONE
            }
        }
    }

    private fun setRecyclerViewHidden(isHidden: Boolean) {
        if (isHidden) {
            recyclerView?.visibility = View.GONE
        } else {
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun setFrameVisible(show: Boolean) {
        if (show) {
            frameContainer?.visibility = View.VISIBLE
        } else {
            frameContainer?.visibility = View.GONE
        }
    }

    /**
     * Swaps the list for the frame container without touching the empty layout.
     */
    fun showFrame() {
        setRecyclerViewHidden(true)
        setFrameVisible(true)
    }

    /**
     * Landscape hides all three areas; portrait restores either the empty layout or the list,
     * according to emptyType.
     */
    fun onOrientationChanged(isPortrait: Boolean) {
        if (isPortrait) {
            if (emptyType != EmptyType.NONE) {
                emptyLayout?.visibility = View.VISIBLE
                setRecyclerViewHidden(true)
                setFrameVisible(false)

            } else {
                emptyLayout?.visibility = View.GONE
                setRecyclerViewHidden(false)
                setFrameVisible(false)
            }
        } else {
            emptyLayout?.visibility = View.GONE
            setRecyclerViewHidden(true)
            setFrameVisible(false)
        }
    }


    fun scrollToTimestamp(timestamp: Long) {
        eventAdapter?.scrollToTime(timestamp)
    }

    /**
     * A null or empty list switches to NO_DATA. Otherwise the list is shown, the pieces go to the
     * adapter with encryptKey, and the list scrolls to currentTimeStamp.
     */
    fun setTimePieces(timeRanges: List<TimePieceBean>?, currentTimeStamp: TimePieceBean?, encryptKey: String?) {
        setFrameVisible(false)
        if (timeRanges.isNullOrEmpty()) {
            setEmptyType(EmptyType.NO_DATA)
        } else {
            setRecyclerViewHidden(false)
            eventAdapter?.setData(timeRanges, encryptKey)
            eventAdapter?.scrollToTimePiece(currentTimeStamp)
        }
    }
}
