/*
 * Shows an incoming doorbell call over the lock screen and lets the user answer or refuse it,
 * while a doorbell picture loads behind a loading view. Launch extras give the device id, camera
 * type and an auto-accept flag; the device id and camera type go to DoorBellPresenter, which later
 * calls back loadPicture and onGetDeviceBean. Answering, refusing and the 30-second timeout each
 * release DoorBellCallService and end the call through DoorbellCallHandler before acting. Media
 * starts on the first window focus and is stopped by releaseCall, with one more stopMedia posted
 * two seconds after onDestroy.
 */
package com.calverex.smart.ipc.camera.panel.ui.doorbell

import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.imagepipeline.image.ImageInfo
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.base.R.anim
import com.calverex.smart.camera.push.DoorBellCallService
import com.calverex.smart.camera.uiview.loading.ErrorLoadingView
import com.calverex.smart.camera.uiview.view.DrawableTextView
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService
import unnamed.BasePanelActivity as BaseMVPCompatActivity
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellModel
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellPresenter
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellView
import com.calverex.smart.modular.annotation.ThingRequireApi
import com.calverex.smart.sdk.bean.DeviceBean
import unnamed.AppLogger
import unnamed.CameraConfigManager
import unnamed.CameraErrorLogger
import unnamed.CameraMediaController
import unnamed.CameraPrefs
import unnamed.CameraStreamType
import unnamed.DialogManager
import unnamed.DoorBellPresenter
import unnamed.DoorbellCallHandler
import unnamed.FlipMode
import unnamed.ServiceManager

/**
 * Incoming doorbell call screen: shows the doorbell picture and lets the user answer or refuse.
 */
@ThingRequireApi
class DoorBellCallingActivity : BaseMVPCompatActivity<IDoorBellPresenter>(), IDoorBellView {

    private lateinit var imgSpeakerCancel: DrawableTextView

    private lateinit var imgSpeakerActive: DrawableTextView

    private var devId: String? = null

    private lateinit var imgLoading: ErrorLoadingView

    private lateinit var tvDoorbellTitle: TextView

    private lateinit var imgDoorBellPic: DecryptImageView

    private var cameraType: String? = null

    /**
     * Becomes true after the first releaseCall, so a second release skips stopping media and only
     * destroys the presenter.
     */
    private var callStopped: Boolean = false

    /**
     * Guards onWindowFocusChanged so media starts once; releaseCall clears it.
     */
    private var mediaStarted: Boolean = false

    /**
     * Read from the launch intent and again from each new intent; when true the call is answered
     * without a tap.
     */
    private var autoAccept: Boolean = false

    /**
     * Carries both the 30-second timeout and the delayed stopMedia after destroy;
     * removeCallbacksAndMessages(null) clears whatever is queued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stops ringing and notifications first, then asks the presenter to answer; refuseCall follows
     * the same steps but ends with refuse.
     */
    private fun answerCall() {
        AppLogger.info(TAG, "answer")
        DoorBellCallService.getInstance()?.release()
        if (DoorbellCallHandler.getInstance() != null) {
            DoorbellCallHandler.getInstance()!!.cancelNotifications(true)
            DoorbellCallHandler.getInstance()!!.endCall()
        }
        mPresenter?.answer()
    }

    private fun releaseCall() {
        // Reached when onPause (while finishing) and onDestroy both call this: the first call
        // stops media and the second only tears down the presenter.
        if (callStopped) {
            mPresenter?.onDestroy()
            return
        }
        AppLogger.info(TAG, "destroyCall  stopMedia")
        CameraMediaController.stopMedia(this)
        mediaStarted = false
        // Cancels the pending 30-second timeout so it cannot fire on a screen that is already
        // closing.
        mainHandler.removeCallbacksAndMessages(null)
        callStopped = true
    }

    /**
     * Same cleanup as answerCall but finishes with mPresenter.refuse(); the timeout in onResume
     * does the cleanup without calling the presenter at all.
     */
    fun refuseCall() {
        DoorBellCallService.getInstance()?.release()
        if (DoorbellCallHandler.getInstance() != null) {
            DoorbellCallHandler.getInstance()!!.cancelNotifications(true)
            DoorbellCallHandler.getInstance()!!.endCall()
        }
        mPresenter?.refuse()
    }

    override fun finishActivity() {
        finish()
        // Uses the shared finish animations, unlike onBackPressed, which finishes with the default
        // transition.
        overridePendingTransition(
            anim.finish_enter,
            anim.finish_exit
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_door_bell_calling
    }

    override fun getPageName(): String {
        return "DoorBellCallingActivity"
    }

    override fun hideLoading() {
        DialogManager.getInstance().dismissLoading()
    }

    override fun initData() {
        // Posted to the view's queue so auto-accept runs only after the view has been laid out,
        // not during setup.
        imgSpeakerCancel.post {
            if (autoAccept) {
                answerCall()
            }
        }
    }

    override fun initPresenter(): IBasePresenter<IDoorBellModel, IDoorBellView> {
        // devId and cameraType come from the intent extras read in setContentViewBefore.
        return DoorBellPresenter(this, devId, cameraType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        imgSpeakerCancel = findViewById(R.id.img_speaker_cancel)
        imgSpeakerActive = findViewById(R.id.img_speaker_active)
        imgLoading = findViewById(R.id.img_loading)
        tvDoorbellTitle = findViewById(R.id.tv_doorbell_title)
        imgDoorBellPic = findViewById(R.id.img_door_bell_pic)
        // FIT_CENTER keeps the whole doorbell picture visible inside the view without cropping.
        val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .build()
        imgDoorBellPic.hierarchy = hierarchy
        imgSpeakerCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@DoorBellCallingActivity.refuseCall()
            }
        })
        imgSpeakerActive.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@DoorBellCallingActivity.answerCall()
            }
        })
        imgLoading.setLoadingMsg(imgLoading.resources.getString(R.string.doorbell_picture_loading))
        // The loading view starts in state 0 with the picture-loading message; the image listeners
        // later move it to state 2 or 4.
        imgLoading.setState(0)
        showPermissionGuide()
    }

    private fun showPermissionGuide() {
        // Shown only until the flag is stored; any other click type leaves the flag unset, so the
        // guide appears again on a later call.
        if (!CameraPrefs.getBoolean("spu_doorbell_permission_guide")) {
            DialogManager.getInstance().getConfirmAndCancelDialog(
                this,
                getString(R.string.doorbell_permission_guide_title),
                getString(R.string.doorbell_permission_guide_message),
                getString(R.string.doorbell_permission_guide_confirm),
                getString(R.string.doorbell_permission_guide_cancel),
                true,
                false
            ) { _, click ->
                when (click) {
                    DialogBuilder.CLICK.TYPE_CONFIRM -> {
                        val intent = Intent()
                        // Opens this app's system settings page, built from a "package:" URI of
                        // its own package name.
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.parse("package:" + packageName)
                        startActivity(intent)
                        CameraPrefs.putBoolean("spu_doorbell_permission_guide", true)
                    }
                    DialogBuilder.CLICK.TYPE_CANCEL, DialogBuilder.CLICK.TYPE_DISMISS -> {
                        CameraPrefs.putBoolean("spu_doorbell_permission_guide", true)
                    }
                    else -> {}
                }
                true
            }.show()
        }
    }

    override fun loadPicture(url: String?, key: String?) {
        // The listener drives the loading view: a failure shows the load-failed message with state
        // 2, and a final image with non-null info sets state 4; a null info leaves the state
        // unchanged.
        val listener = object : BaseControllerListener<ImageInfo>() {
            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
                AppLogger.debug(TAG, "Intermediate image received")
            }

            override fun onFailure(id: String, throwable: Throwable) {
                AppLogger.debug(TAG, "onFailure image received:" + throwable.message)
                val loadingView: ErrorLoadingView = imgLoading
                loadingView.setErrorMsg(loadingView.resources.getString(R.string.doorbell_picture_load_failed))
                loadingView.setState(2)
            }

            override fun onFinalImageSet(
                id: String,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                AppLogger.debug(TAG, "onFinalImageSet image received")
                when (imageInfo) {
                    null -> {
                    }
                    else -> imgLoading.setState(4)
                }
            }
        }
        // A null key becomes an empty string, and both go down the null-bytes branch below.
        val safeKey = key ?: ""
        // With no URL nothing loads, and the loading view stays in its initial state.
        if (url == null) {
            return
        }
        val flip = CameraConfigManager.getFlipMode(devId)
        // Maps the device's flip setting to a rotation, e.g. ROTATE270 gives 270; any other mode,
        // including no setting, gives 0.
        val rotationDegree = when (flip) {
            FlipMode.ROTATE90 -> 90
            FlipMode.ROTATE180 -> 180
            FlipMode.ROTATE270 -> 270
            else -> 0
        }
        imgDoorBellPic.setEncryptImageViewLoadListener(listener)
        if (TextUtils.isEmpty(safeKey)) {
            imgDoorBellPic.loadEncryptedRotated(url, null, rotationDegree)
        } else {
            // A non-empty key is passed to the image view as its UTF-8 bytes.
            val keyBytes = safeKey.toByteArray(Charsets.UTF_8)
            imgDoorBellPic.loadEncryptedRotated(url, keyBytes, rotationDegree)
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val o =
            ServiceManager.getInstance().getService(AbsCameraEventReportService::class.java.name) as AbsCameraEventReportService?
        if (o != null) {
            val map = HashMap<String, Any>()
            // The stat event is sent even without a camera type; the "type" entry is added only
            // when the extra exists.
            val str = intent?.getStringExtra("extra_camera_type")
            if (str != null) {
                map["type"] = str
            }
            o.send43SuccessStatEvent(map)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.info(TAG, "onDestroy")
        releaseCall()
        // Posted after releaseCall has cleared the handler, so this delayed stopMedia is not
        // cancelled and runs two seconds later.
        mainHandler.postDelayed({
            AppLogger.info(TAG, "onDestroy  delay 2 second stopMedia")
            CameraMediaController.stopMedia(this)
        }, 2000)

    }

    override fun onGetDeviceBean(deviceBean: DeviceBean?) {
        tvDoorbellTitle.text = deviceBean?.name
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing intent counts as false, so a new intent without the flag turns auto-accept off
        // again.
        autoAccept = intent?.getBooleanExtra("extra_doorbell_auto_accept", false)
                ?: false
        AppLogger.info(TAG, "onNewIntent: $autoAccept")
        // Answers at once because the screen is already set up, unlike the first launch, where
        // initData posts the answer.
        if (autoAccept) {
            answerCall()
        }
    }

    override fun onPause() {
        super.onPause()
        CameraErrorLogger.setActive(false)
        // Keep-screen-on is cleared while the screen is hidden and added back in onResume.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Releasing here when finishing stops media early, before onDestroy; the later releaseCall
        // then only destroys the presenter.
        if (isFinishing) {
            releaseCall()
        }
    }

    override fun onResume() {
        super.onResume()
        CameraErrorLogger.setActive(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Each resume restarts the timer, so the 30 seconds count from the latest time the screen
        // came to the front.
        mainHandler.removeCallbacksAndMessages(null)
        // Close the call screen if nothing happens within 30 seconds
        mainHandler.postDelayed({
            // This timeout stops the ringing, then finishes the screen. Like the ring-out in
            // DoorbellCallHandler, it sends no refusal.
            DoorBellCallService.getInstance()?.release()
            DoorbellCallHandler.getInstance()?.cancelNotifications(true)
            DoorbellCallHandler.getInstance()?.endCall()
            // Goes through onBackPressed, which simply finishes the screen, so onPause and
            // onDestroy release the media.
            onBackPressed()
            AppLogger.debug(TAG, "time out")
        }, 30000L)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can arrive many times; the flag makes only the first gain after creation or
        // release start the doorbell stream.
        if (hasFocus && !mediaStarted) {
            try {
                CameraMediaController.startMedia(this, true, CameraStreamType.DOORBELL)
            } catch (e: Exception) {
            }
            // Set whether or not startMedia throws, so later focus gains do not try to start it
            // again.
            mediaStarted = true
        }
    }

    override fun setContentViewBefore(savedInstanceState: Bundle?) {
        super.setContentViewBefore(savedInstanceState)
        val window = window
        // Full screen, screen-on and show-when-locked flags are set before content so the call can
        // appear over the lock screen and wake the device.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        devId = intent.getStringExtra("devId")
        cameraType = intent.getStringExtra("extra_camera_type")
        autoAccept = intent.getBooleanExtra("extra_doorbell_auto_accept", false)
        // Continues only when a non-empty device id was supplied; otherwise the screen closes at
        // once with the finish animation.
        if (devId.isNullOrEmpty() != true) {
            return
        }
        AppLogger.info(TAG, "device id is null")
        finishActivity()
    }

    override fun showLoading() {
        // The empty string passes no message text to the loading dialog.
        DialogManager.getInstance().showLoadingDialog(this, "", true)
    }


    companion object {
        private const val TAG = "DoorBellCallingATY"
    }

    /**
     * Loads a plain URI through a standard Fresco controller, with no key and no rotation; its
     * listener updates the loading view the same way as the encrypted loader's.
     */
    override fun loadPicture(uri: Uri?) {
        val listener = object : BaseControllerListener<ImageInfo>() {
            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
                AppLogger.debug(TAG, "Intermediate image received")
            }

            override fun onFailure(id: String, throwable: Throwable) {
                AppLogger.debug(TAG, "onFailure image received:" + throwable.message)
                val loadingView: ErrorLoadingView = imgLoading
                loadingView.setErrorMsg(loadingView.resources.getString(R.string.doorbell_picture_load_failed))
                loadingView.setState(2)
            }

            override fun onFinalImageSet(
                id: String,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                AppLogger.debug(TAG, "onFinalImageSet image received")
                when (imageInfo) {
                    null -> {
                    }
                    else -> imgLoading.setState(4)
                }
            }
        }
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(listener)
            .setUri(uri)
            .build()
        imgDoorBellPic.setController(controller)
    }
}
