/*
 * Overlay drawn over a camera list item, showing the device name, an enter-panel control, a
 * play/stop button, a mute button and a floating-play button, with backgrounds chosen by play
 * state. setMaskLayout binds a HomeCameraBean and a CameraListViewHolder. It reads play state from
 * the bean's wrapper, and the single-camera and float-play answers from the holder's listener.
 * updateMaskLayout toggles the overlay: a visible overlay is hidden, and a hidden one is bound and
 * set to hide itself after five seconds. The schedule, reschedule and cancel methods share the
 * pending hide task in hideMaskLayoutRunnable, and the bound bean stays in homeCameraBean for
 * logging and pickup checks.
 */
package com.calverex.smart.homearmed.camera.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.ipc.yuv.monitor.utils.log.L
import com.calverex.smart.security.camera.R
import java.util.concurrent.TimeUnit
import unnamed.CameraListViewHolder

class HomeCameraItemMaskLayout : FrameLayout {
    val TAG = "HomeCameraItemMaskLayout"

    val mask_bg: View
    val mask_top_bg: View
    val mask_bottom_bg: View
    val tvName: TextView
    val ivPlay: ImageView
    val ll_enter_panel: LinearLayout
    val tv_enter_panel: TextView
    val iv_camera_mute: ImageView
    val iv_camera_float_play: ImageView
    /**
     * Pending hide task; null means none is pending or it was cancelled, which hideMaskIfIdle
     * checks before hiding.
     */
    var hideMaskLayoutRunnable: Runnable? = null
    var homeCameraBean: HomeCameraBean? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.home_camera_item_mask_layout, this)
        this.mask_bg = findViewById<View>(R.id.mask_bg)
        this.mask_top_bg = findViewById<View>(R.id.mask_top_bg)
        this.mask_bottom_bg = findViewById<View>(R.id.mask_bottom_bg)
        this.tvName = findViewById<TextView>(R.id.tv_name)
        this.ivPlay = findViewById<ImageView>(R.id.iv_play)
        this.ll_enter_panel = findViewById<LinearLayout>(R.id.ll_enter_panel)
        this.tv_enter_panel = findViewById<TextView>(R.id.tv_enter_panel)
        this.iv_camera_mute = findViewById<ImageView>(R.id.iv_camera_mute)
        this.iv_camera_float_play = findViewById<ImageView>(R.id.iv_camera_float_play)

        tv_enter_panel.setOnClickListener({ view: View -> this.onEnterPanelClick(view) })
    }

    /**
     * Forwards a tap on the text to the panel row, so both run whatever click listener
     * ll_enter_panel has.
     */
    private fun onEnterPanelClick(view: View) {
        ll_enter_panel.performClick()
    }

    /**
     * Posts a hide five seconds (5000 ms) later. It stores the new runnable without removing an
     * earlier one, so cancelHideMask can remove only the latest.
     */
    fun scheduleHideMask() {
        hideMaskLayoutRunnable = Runnable {
            this.hideMaskLayoutDelayed()
        }
        postDelayed(
            hideMaskLayoutRunnable,
            TimeUnit.SECONDS.toMillis(5)
        )
    }

    private fun hideMaskLayoutDelayed() {
        hideMaskLayout()
    }

    /**
     * Cancels any pending hide before posting a new one, so repeated calls move the deadline to
     * five seconds after the last call.
     */
    fun rescheduleHideMask() {
        cancelHideMask()

        hideMaskLayoutRunnable = Runnable {
            this.hideMaskIfIdle()
        }
        postDelayed(
            hideMaskLayoutRunnable,
            TimeUnit.SECONDS.toMillis(5)
        )
    }

    /**
     * Returns without hiding when the field has been cleared; hiding does not reset the field
     * afterwards.
     */
    private fun hideMaskIfIdle() {
        if (hideMaskLayoutRunnable == null) {
            return
        }
        hideMaskLayout()
    }

    fun cancelHideMask() {
        if (hideMaskLayoutRunnable != null) {
            removeCallbacks(hideMaskLayoutRunnable)
            hideMaskLayoutRunnable = null
        }
    }

    /**
     * A null bean, or a bean without a device wrapper, only stores the bean and leaves every view
     * as it was.
     */
    fun setMaskLayout(
        homeCameraBean: HomeCameraBean?,
        holder: CameraListViewHolder
    ) {
        this.homeCameraBean = homeCameraBean
        if (homeCameraBean != null) {
            L.i(
                TAG,
                "setMaskLayout devId " + homeCameraBean.getDevId() + " isPlay " + homeCameraBean.deviceWrapperBean?.isPlay
            )
            val deviceBeanWrapper = homeCameraBean.getDeviceWrapperBean()
            if (deviceBeanWrapper != null) {
                setVisibility(VISIBLE)
                showNameAndPanel()

                // Name
                val deviceBean = homeCameraBean.getDeviceBean()
                val name = deviceBean?.name
                // For a shared device named Door this gives "Door(" + label + ")"; a null name
                // yields the literal text null before the label.
                val shareName = if (homeCameraBean.isShare()) name + "("+resources.getText(R.string.shared_device_label)+")" else name
                tvName.setText(shareName)
                // Shown first; the stopped and single-camera branches below hide it again.
                updatePickupVisibility(true)

                // Mute
                val cameraIconStr =
                    context.getString(R.string.hs_sos_mute)
                val muteContentDesClose = (cameraIconStr
                        + context.getString(R.string.mute_state_close))
                val muteContentDesOpen = (cameraIconStr
                        + context.getString(R.string.mute_state_open))
                // Reset to the closed description on every bind, because onMuteClick reads this
                // text to know the current mute state.
                iv_camera_mute.contentDescription = muteContentDesClose

                iv_camera_mute.setOnClickListener({ view: View ->
                    this.onMuteClick(
                        holder,
                        muteContentDesClose,
                        muteContentDesOpen,
                        view
                    )
                })

                // Float Play
                iv_camera_float_play.setVisibility(GONE)
                // Bottom
                mask_bottom_bg.setVisibility(GONE)
                // Float play is shown only when a listener exists and answers true.
                if (holder.listener?.isFloatPlayEnabled(holder) == true) {
                    iv_camera_float_play.setVisibility(VISIBLE)
                }

                ivPlay.setVisibility(VISIBLE)
                var contentDesc: String?
                if (deviceBeanWrapper.isPlay) {
                    ivPlay.setImageResource(R.drawable.home_camera_icon_stop)
                    contentDesc = context.getString(R.string.ipc_panel_button_pause)

                    // Play Single Camera
                    val listener = holder.listener
                    if (listener != null) {
                        // Single-camera playback hides the play and mute controls and shows only
                        // the full mask background.
                        if (listener.isSingleCameraPlay(holder)) {
                            // Play Single Camera
                            ivPlay.setVisibility(GONE)
                            updatePickupVisibility(false)
                            mask_bg.setVisibility(VISIBLE)
                            mask_top_bg.setVisibility(GONE)
                            mask_bottom_bg.setVisibility(GONE)
                        } else {
                            mask_bg.setVisibility(GONE)
                            mask_top_bg.setVisibility(VISIBLE)
                            // The bottom background follows the float-play button, so it appears
                            // only when that button does.
                            mask_bottom_bg.setVisibility(iv_camera_float_play.getVisibility())
                        }
                    }
                } else {
                    // Stopped state: full and top backgrounds, play icon and play description,
                    // with no mute and no float play.
                    mask_bg.setVisibility(VISIBLE)
                    mask_top_bg.setVisibility(VISIBLE)
                    mask_bottom_bg.setVisibility(GONE)

                    updatePickupVisibility(false)
                    iv_camera_float_play.setVisibility(GONE)

                    ivPlay.setImageResource(R.drawable.home_camera_icon_play)
                    contentDesc = context.getString(R.string.play_button_description)
                }

                ivPlay.setContentDescription(contentDesc)

                // Clears any pending hide, so a freshly bound overlay stays visible until a caller
                // schedules hiding again.
                cancelHideMask()
            }
        }
    }

    fun showNameAndPanel() {
        setVisibility(VISIBLE)
        tvName.setVisibility(VISIBLE)
        ll_enter_panel.setVisibility(VISIBLE)
    }

    fun showMaskWithoutPlay() {
        setVisibility(VISIBLE)
        tvName.setVisibility(VISIBLE)
        ll_enter_panel.setVisibility(VISIBLE)

        ivPlay.setVisibility(GONE)
        updatePickupVisibility(false)
        iv_camera_float_play.setVisibility(GONE)
    }

    fun updateMaskLayout(
        homeCameraBean: HomeCameraBean?,
        holder: CameraListViewHolder
    ) {
        // Toggles the overlay: a visible one is hidden now, a hidden one is bound and hidden again
        // after five seconds.
        if (getVisibility() == VISIBLE) {
            hideMaskLayout()
        } else {
            setMaskLayout(homeCameraBean, holder)
            scheduleHideMask()
        }
    }

    /**
     * Changes visibility only; a pending runnable stays posted and the field stays set.
     */
    fun hideMaskLayout() {
        L.i(
            TAG,
            "hideMaskLayout devId " + homeCameraBean?.getDevId() + " isPlay " + homeCameraBean?.getDeviceWrapperBean()?.isPlay
        )
        setVisibility(GONE)
    }

    /**
     * Mute state is tracked by the icon's content description, not read from the camera view, and
     * each tap flips both the mute and the description.
     */
    private fun onMuteClick(
        holder: CameraListViewHolder,
        muteContentDesClose: String,
        muteContentDesOpen: String,
        view: View
    ) {
        holder.homeCameraView.toggleMute()
        if (iv_camera_mute.getContentDescription() == muteContentDesClose) {
            iv_camera_mute.contentDescription = (muteContentDesOpen)
        } else {
            iv_camera_mute.contentDescription = (muteContentDesClose)
        }
    }

    /**
     * Mute stays hidden unless show is true, a bean is bound and the camera config for its device
     * reports pickup support. A null SDK instance or a null config keeps it hidden.
     */
    private fun updatePickupVisibility(show: Boolean) {
        iv_camera_mute.setVisibility(GONE)
        homeCameraBean?.let {
            val cameraConfig = ThingIPCSdk.getCameraInstance()?.getCameraConfig(it.getDevId())
            if (cameraConfig != null) {
                if (cameraConfig.isSupportPickup && show) {
                    iv_camera_mute.setVisibility(VISIBLE)
                }
            }
        }
    }
}
