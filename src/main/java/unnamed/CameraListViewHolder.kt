/*
 * Binds one camera card in a RecyclerView list. The owner sets index, cameraBean and listener,
 * then drives the card through event methods such as onCameraPreviewChanged,
 * onDeviceOnlineChanged, onDpUpdate and onTalkStatusChanged. Those events lead into refreshMask,
 * refreshVideoStatusView and refreshPlayView. These read the bean's online flag, its play state
 * and the cached "basic_private" value, and from them choose between the cover image, the live
 * camera view, the offline status row and the private-mode overlay. User taps are wired separately
 * by bindClickListeners and mostly forwarded to the listener.
 */
package unnamed

import android.graphics.Paint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.drawable.ScalingUtils
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.camera.base.cover.CoverCallback
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.ipccamerasdk.dp.DpHelper
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper
import com.calverex.smart.camera.middleware.utils.EncryptImageUtil
import com.calverex.smart.camera.uiview.view.ChronometerLayout
import com.calverex.smart.camera.uiview.view.RippleGroupView
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.homearmed.camera.adapter.HomeCameraItemMaskLayout
import com.calverex.smart.homearmed.camera.adapter.HomeCameraItemQuickOperaAdapter
import com.calverex.smart.homearmed.camera.adapter.OnItemActionListener
import com.calverex.smart.homearmed.camera.bean.CameraQuickOperaItem
import com.calverex.smart.homearmed.camera.bean.HomeCameraBean
import com.calverex.smart.homearmed.camera.proxy.widget.HomeCameraView
import com.calverex.smart.homearmed.camera.ui.PhotoLayout
import com.calverex.smart.homearmed.camera.ui.SecurityCameraOperaLayout
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.ipc.yuv.monitor.utils.log.L
import com.calverex.smart.security.camera.R

/**
 * Open so subclasses can override applyConstraints, setOperaLayoutWidth, showOperaLayout and the
 * play start and stop actions.
 */
open class CameraListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tag = "CameraListViewHolder"
    /**
     * List position of the bound item; it stays -1 until assigned and is passed to
     * listener.startPlay, so it must be current before play is requested.
     */
    var index: Int = -1
    /**
     * Device bound to the card. Every refresh reads it, and a cover result that arrives after its
     * devId has changed is dropped.
     */
    var cameraBean: HomeCameraBean? = null
    /**
     * Receives user actions and answers isPreviewing; when it is null, every step that needs it is
     * skipped.
     */
    var listener: OnItemActionListener? = null
    val coverImage: DecryptImageView
    val homeCameraView: HomeCameraView
    val layer2View: View
    val operaLayout: SecurityCameraOperaLayout
    val statusLayout: View
    val statusIcon: ImageView
    val statusText: TextView
    val privateModeLayout: LinearLayout
    private val privateStatusText: TextView
    val recordLayout: ChronometerLayout
    val photoLayout: PhotoLayout
    val talkingTipsText: TextView
    private val talkingStatusText: TextView
    val rippleGroupView: RippleGroupView
    val maskLayout: HomeCameraItemMaskLayout

    /**
     * Runs once per inflated item view, so settings made here persist across rebinding; per-device
     * state is applied later by the refresh methods.
     */
    init {
        coverImage = itemView.findViewById(R.id.q)
        coverImage.getHierarchy()
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)

        homeCameraView = itemView.findViewById(R.id.y)
        layer2View = itemView.findViewById(R.id.U)
        operaLayout = itemView.findViewById(R.id.Q)

        statusLayout = itemView.findViewById(R.id.s)
        statusIcon = itemView.findViewById(R.id.l)
        statusText = itemView.findViewById(R.id.H)

        privateModeLayout = itemView.findViewById(R.id.r)
        privateStatusText = itemView.findViewById(R.id.G)

        recordLayout = itemView.findViewById(R.id.c)
        photoLayout = itemView.findViewById(R.id.b)

        talkingTipsText = itemView.findViewById(R.id.f)
        talkingStatusText = itemView.findViewById(R.id.e)
        rippleGroupView = itemView.findViewById(R.id.d)

        maskLayout = itemView.findViewById(R.id.V)


        // ORs in the underline flag so the other paint flags already set stay intact.
        privateStatusText.paint.flags = privateStatusText.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        // The theme service is looked up by class name at run time; the nullable cast means a
        // missing service leaves the card unthemed.
        val themeService = ServiceLocator.findService(AbsHomeThemeService::class.qualifiedName) as AbsHomeThemeService?
        themeService?.applyTheme(itemView, "camera_device_card_l")

        applyConstraints()
    }

    /**
     * Only reveals and fills the offline status row; refreshVideoStatusView hides the live view
     * and private overlay before calling it.
     */
    private fun showOfflineView() {
        L.i(tag, "offlineView index $index enter")
        statusLayout.visibility = View.VISIBLE
        statusIcon.setImageResource(R.drawable.home_camera_item_status_offline)
        statusText.setText(R.string.a)
    }

    private fun showSleepView() {
        L.i(tag, "sleepView index $index enter")
        privateModeLayout.visibility = View.VISIBLE
        privateModeLayout.alpha = 1f
    }

    /**
     * Posts all work to the UI thread of the activity behind itemView's context; if no activity
     * resolves, the whole block is skipped. Only a started preview schedules the mask to hide and
     * reports the device to the listener.
     */
    fun onCameraPreviewChanged(isPreview: Boolean) {
        resolveActivity(itemView.context)?.runOnUiThread {
            L.i(
                tag,
                "onCameraPreviewChanged index $index devId ${cameraBean?.devId} isPlay ${
                    cameraBean?.getDeviceWrapperBean()?.isPlay()
                } isPreview $isPreview"
            )
            operaLayout.refreshTalkState()
            refreshMask()
            refreshVideoStatusView()
            refreshPlayView()
            if (isPreview) {
                maskLayout.scheduleHideMask()
                // A null bean here still leaves the mask hide scheduled; only the listener
                // callback is skipped.
                val bean = cameraBean ?: return@runOnUiThread
                listener?.onPreviewStarted(bean.devId)
            }
        }
    }

    /**
     * Same refresh set as a preview change, but it runs on the calling thread and refreshes the
     * talk state last.
     */
    fun onDeviceOnlineChanged(online: Boolean) {
        L.i(tag, "onDeviceOnlineChanged online $online")
        refreshMask()
        refreshVideoStatusView()
        refreshPlayView()
        operaLayout.refreshTalkState()
    }

    /**
     * Every code is forwarded to operaLayout, even with a null devId; only "basic_private" also
     * redraws the overlays, because refreshVideoStatusView reads that value.
     */
    fun onDpUpdate(dpCode: String) {
        L.i(
            tag,
            "onDpUpdate index $index devId ${cameraBean?.devId} isPlay ${cameraBean?.deviceWrapperBean?.isPlay()} dpCode $dpCode"
        )
        if (TextUtils.equals(dpCode, "basic_private")) {
            refreshMask()
            refreshVideoStatusView()
            refreshPlayView()
        }
        operaLayout.onDpUpdate(cameraBean?.devId, dpCode)
    }

    fun onMuteChanged(isMute: Boolean) {
        L.i(
            tag,
            "onMuteChanged index $index devId ${cameraBean?.devId} isPlay ${cameraBean?.deviceWrapperBean?.isPlay()} isMute $isMute"
        )
        if (isMute) {
            maskLayout.iv_camera_mute.setImageResource(R.drawable.home_camera_item_mute)
        } else {
            maskLayout.iv_camera_mute.setImageResource(R.drawable.home_camera_item_speaker)
        }
    }

    fun resetMask() {
        maskLayout.showMaskWithoutPlay()
    }

    /**
     * Nothing happens without a bound bean. The per-device "callmode" preference, -1 when unset,
     * decides the UI: a value equal to TalkMode.DOUBLE uses the talking status text, and any other
     * value, including -1, uses the ripple view.
     */
    fun onTalkStatusChanged(isTalking: Boolean, errCode: Int) {
        cameraBean?.let {
            L.i(
                tag,
                "onTalkStatusChanged index $index devId ${it.devId} isPlay ${it.deviceWrapperBean?.isPlay()} isTalking $isTalking"
            )
            val talkMode = CameraPrefs(itemView.context, it.devId).getInt(
                "callmode",
                -1
            )
            if (talkMode == TalkMode.DOUBLE.talkValue) {
                if (isTalking) {
                    talkingStatusText.visibility = View.VISIBLE
                } else {
                    talkingStatusText.visibility = View.GONE
                    // Only negative codes raise a toast. For -20007 the toast is R.string.q
                    // followed by "(-20007)"; for -3 it is R.string.t followed by "(-3)".
                    if (errCode < 0) {
                        val errStrRes = if (errCode == -20007) {
                            R.string.q
                        } else {
                            R.string.t
                        }
                        ToastUtils2.showLong(
                            itemView.context,
                            itemView.context.resources.getText(errStrRes)
                                .toString() + "(" + errCode + ")"
                        )
                    }
                }
                // The hint is hidden whether talking started or stopped, and the opera layout
                // redraws its talk state.
                talkingTipsText.visibility = View.GONE
                operaLayout.refreshTalkState()
            } else {
                // In this mode a stop does not hide the ripple view here; showOperaLayout's touch
                // handler hides it on release in SINGLE mode.
                if (isTalking) {
                    rippleGroupView.showWaveAnimation()
                } else {
                    if (errCode < 0) {
                        val errStrRes = if (errCode == -20007) {
                            R.string.q
                        } else {
                            R.string.t
                        }
                        ToastUtils2.showLong(
                            itemView.context,
                            itemView.context.resources.getText(errStrRes)
                                .toString() + "(" + errCode + ")"
                        )
                    }
                }
                talkingTipsText.visibility = View.GONE

            }
        }
    }

    /**
     * Requests the latest cover for the bound device asynchronously and hands the URL, plus the
     * key returned with it, to EncryptImageUtil to load into coverImage.
     */
    fun updateCoverImage() {
        val bean = cameraBean ?: return
        IPCCoverImageUtil.getLatestCoverImage(bean.devId, object : CoverCallback {
            override fun onResult(url: String, secretK: String?) {
                L.d(
                    tag,
                    "setCameraCoverImage url:" + url + " index: " + index + " devId: " + bean.devId
                )
                // A recycled holder may be rebound to another camera while the lookup runs, so a
                // result for the previous devId is ignored rather than painted.
                if (cameraBean?.devId != bean.devId) return
                EncryptImageUtil.showCoverImageAsync(url, secretK, coverImage, R.drawable.ipc_image)
            }
        })

    }

    /**
     * Two checks run in sequence. Offline hides the live view and the private overlay and shows
     * the offline row, while online only hides the row. Then a cached private value of true hides
     * the live view and the status row and shows the sleep overlay, so a device that is both
     * offline and private ends up showing the private overlay.
     */
    fun refreshVideoStatusView() {
        L.i(
            tag,
            "setCameraVideoStatusView holder index $index devId ${cameraBean?.devId} isPlay ${cameraBean?.getDeviceWrapperBean()?.isPlay()}"
        )
        cameraBean?.let {
            // A bean without device info skips the online check but still gets the private-mode
            // check below.
            val devInfoBean = it.deviceBean ?: return@let
            if (!devInfoBean.getIsOnline()) {
                homeCameraView.visibility = View.GONE
                privateModeLayout.visibility = View.GONE
                maskLayout.showMaskWithoutPlay()
                showOfflineView()
            } else {
                statusLayout.visibility = View.GONE
            }
        }

        cameraBean?.let {
            val isPrivateMode: Boolean? = DpStaticHelper.getCurrentValue(
                it.devId,
                "basic_private",
                Boolean::class.java
            )
            // When no value is cached, neither branch runs and privateModeLayout keeps its
            // previous visibility.
            isPrivateMode?.let { isPrivate ->
                if (isPrivate) {
                    homeCameraView.visibility = View.GONE
                    statusLayout.visibility = View.GONE
                    maskLayout.showMaskWithoutPlay()
                    showSleepView()
                } else {
                    privateModeLayout.visibility = View.GONE
                }
            }

        }
        // Any pending auto-hide of the mask is cancelled; onCameraPreviewChanged schedules a new
        // one only when a preview starts.
        maskLayout.cancelHideMask()
    }

    /**
     * Reloads the cover on every call, then shows the cover or the live view according to the play
     * flag; with no wrapper bean both visibilities stay unchanged.
     */
    fun refreshPlayView() {
        updateCoverImage()
        cameraBean?.getDeviceWrapperBean()?.let {
            if (it.isPlay()) {
                coverImage.visibility = View.GONE
                homeCameraView.visibility = View.VISIBLE
                // While playing, if the listener reports this holder as previewing, the cover
                // image is shown again and the live view is hidden.
                if (listener?.isPreviewing(this) == true) {
                    coverImage.visibility = View.VISIBLE
                    homeCameraView.visibility = View.GONE
                }
            } else {
                coverImage.visibility = View.VISIBLE
                homeCameraView.visibility = View.GONE
            }
        }
    }

    /**
     * Pins the bottoms of the cover image and the live camera view to the top of the quick
     * operation layout. The parent's current constraints are cloned first so that other
     * connections are kept. It runs from init.
     */
    open fun applyConstraints() {
        val set = ConstraintSet()
        set.clone(coverImage.parent as ConstraintLayout)
        set.connect(R.id.q, ConstraintSet.BOTTOM, R.id.Q, ConstraintSet.TOP)
        set.connect(R.id.y, ConstraintSet.BOTTOM, R.id.Q, ConstraintSet.TOP)
        set.applyTo(coverImage.parent as ConstraintLayout)
    }

    /**
     * Not called from init, so the owner must call it; the handlers read cameraBean at tap time
     * and therefore follow later rebinding.
     */
    fun bindClickListeners() {
        // Toggles playback from the current play flag; without a wrapper bean the tap does
        // nothing.
        maskLayout.ivPlay.setOnClickListener {
            L.d(tag, "ivPlay click")
            cameraBean?.getDeviceWrapperBean()?.let {
                if (it.isPlay()) {
                    stopCameraPlay()
                } else {
                    startPlayCamera()

                }
            }
        }

        maskLayout.ll_enter_panel.setOnClickListener {
            L.d(tag, "ll_enter_panel click")
            val devInfoBean = cameraBean?.deviceBean ?: return@setOnClickListener
            listener?.onEnterPanel(devInfoBean)
        }
        // Taps on the cover or the live view change the mask only while playing.
        coverImage.setOnClickListener {
            L.d(tag, "sdvCameraBackground click")
            cameraBean?.getDeviceWrapperBean()?.let {
                if (it.isPlay()) {
                    maskLayout.updateMaskLayout(cameraBean, this)
                }
            }
        }
        homeCameraView.setOnClickListener {
            L.d(tag, "homeCameraView click")
            cameraBean?.getDeviceWrapperBean()?.let {
                if (it.isPlay()) {
                    maskLayout.updateMaskLayout(cameraBean, this)
                }
            }
        }

        // Opens the local photo and video screen for the bound device; both the bean and its
        // wrapper must exist.
        photoLayout.photoBtn.setOnClickListener {
            L.d(tag, "llcameraPhotoLayout.photoBtn click")
            if (cameraBean == null || cameraBean!!.deviceWrapperBean == null) {
                return@setOnClickListener
            }
            val context = photoLayout.context
            UrlRouterUtils.gotoLocalVideoPhoto(
                context,
                cameraBean!!.devId,
                AppConfig.getLocalPhotoParam()
            )
        }

        // Only when the listener reports success through the callback is the inline view reset and
        // the mask and play view redrawn.
        maskLayout.iv_camera_float_play.setOnClickListener {
            // 悬浮播放
            listener?.requestFloatPlay(this) {
                if (it) {
                    homeCameraView.resetPlayView()
                    refreshMask()
                    refreshPlayView()
                }
            }
        }

        // Publishes "basic_private" as false; the overlays are redrawn only when an update for
        // that code reaches onDpUpdate.
        privateStatusText.setOnClickListener {
            cameraBean?.let {
                DpHelper(it.devId).publishDps(
                    "basic_private",
                    false,
                    null
                )
            }
        }
    }

    open fun setOperaLayoutWidth(width: Int) {
        operaLayout.setOperaLayoutWidth(width)
    }

    fun showPreview() {
        maskLayout.ivPlay.visibility = View.GONE
        homeCameraView.visibility = View.VISIBLE
    }

    /**
     * Requires a bound bean. The width is reset to 0 before the layout is shown. The device id,
     * bean, camera manager (if the listener supplies one) and menu list are set before the
     * listeners are attached.
     */
    open fun showOperaLayout() {
        val bean = cameraBean ?: return
        setOperaLayoutWidth(0)
        operaLayout.visibility = View.VISIBLE
        operaLayout.setDevId(bean.devId)
        operaLayout.setCameraBean(bean)
        listener?.getCameraManager(bean.devId)?.let {
            operaLayout.setCameraManager(it)
        }
        operaLayout.setCameraOperaData(bean.getDeviceMenuList())

        operaLayout.setOnItemLongClick(object :
            HomeCameraItemQuickOperaAdapter.OnItemClickListener {
            override fun onClick(
                operaItem: CameraQuickOperaItem,
                cameraBean: HomeCameraBean?
            ) {

            }

            override fun onLongClick(operaItem: CameraQuickOperaItem, cameraBean: HomeCameraBean?) {
                listener?.onQuickOperaLongClick(cameraBean, operaItem)
            }
        })

        // In SINGLE mode, a press shows the hint and the indicator, and release or cancel hides
        // both along with the ripple view. In other modes, a press shows a different hint only
        // when the item is not already talking.
        operaLayout.setOnItemTouchListener(object :
            HomeCameraItemQuickOperaAdapter.OnItemTouchListener {
            override fun onTouch(
                operaItem: CameraQuickOperaItem,
                cameraBean: HomeCameraBean?,
                v: View,
                event: MotionEvent
            ): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (operaItem.talkModeValue == TalkMode.SINGLE.talkValue) {
                            talkingTipsText.visibility = View.VISIBLE
                            rippleGroupView.showMonidicator()
                            talkingTipsText.text =
                                itemView.context.resources.getText(R.string.z)
                        } else {
                            talkingTipsText.text =
                                itemView.context.resources.getText(R.string.o)
                            if (!operaItem.isTalking) {
                                talkingTipsText.visibility = View.VISIBLE
                            } else {
                                talkingTipsText.visibility = View.GONE

                            }
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (operaItem.talkModeValue == TalkMode.SINGLE.talkValue) {
                            rippleGroupView.dismissMonidicator()
                            rippleGroupView.visibility = View.GONE
                        }
                        talkingTipsText.visibility = View.GONE
                    }
                }

                // Returns false so the touch is not reported as consumed here.
                return false
            }

        })

    }

    /**
     * The button text changes only when photoBtn is a TextView.
     */
    fun showPhoto(filePath: String, tipStr: String) {
        photoLayout.showPhoto(filePath, tipStr)
        val photoBtn = photoLayout.photoBtn
        if (photoBtn is TextView) {
            photoBtn.text = itemView.context.resources.getText(R.string.K)
        }
    }

    /**
     * Playback itself is left to the listener; this method reports the click and passes index and
     * this holder.
     */
    open fun startPlayCamera() {
        L.i(
            tag,
            "startPlayCamera holder index $index devId ${cameraBean?.devId} isPlay ${cameraBean?.getDeviceWrapperBean()?.isPlay()}"
        )

        listener?.onPlayClick()
        listener?.startPlay(index, this@CameraListViewHolder)
    }

    /**
     * Resets the UI before stopping the stream; with no bound bean nothing is stopped.
     */
    open fun stopCameraPlay() {
        cameraBean?.let {
            L.i(tag, "stopCameraPlay holder index $index devId ${it.devId}")
            stopCameraPlayUI()
            homeCameraView.stopPlay()
        }
    }

    fun stopCameraPlayUI() {
        cameraBean?.let {
            L.i(tag, "stopCameraPlayUI holder index $index devId ${cameraBean?.devId}")
            homeCameraView.resetPlayView()
            // The play status is set to false before onCameraPreviewChanged(false), so the refresh
            // it triggers reads the stopped state.
            it.setPlayStatus("stopCameraPlayUI", false)
            homeCameraView.clearVideoView()
            onCameraPreviewChanged(false)
        }
    }

    /**
     * The mask layout chooses its own state from the bean and this holder, and it receives null
     * when no bean is bound.
     */
    fun refreshMask() {
        maskLayout.setMaskLayout(cameraBean, this)
    }
}
