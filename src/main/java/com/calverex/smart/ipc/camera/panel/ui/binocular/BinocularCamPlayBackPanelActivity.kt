/*
 * Runs the playback screen for a two-lens camera, where two monitor views each play recorded
 * footage from one sub-camera model held by a shared BinocularCameraViewModel. The view model
 * pushes device, calendar, download, recording, snapshot and SD-card results through LiveData, and
 * each is routed to an on… handler that updates the timebar, calendar, dialogs and controller
 * buttons. Monitor status changes go through onVideoStatusChanged: the first monitor drives the
 * page-wide playback state, and the selected monitors decide which capture buttons are enabled.
 * Portrait and landscape layouts are swapped by rebuilding ConstraintSets on real or faked
 * configuration changes. Setup must run in order: extras read, view model built, views wired, then
 * initial data applied.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.pad.FakeConfigurator
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.panelimpl.binocular.data.model.BinocularSubCamPlaybackModel
import com.calverex.smart.camera.panelimpl.binocular.presentation.BinocularCameraViewModel
import com.calverex.smart.camera.uiview.calendar.CalendarManager
import com.calverex.smart.camera.uiview.extend.gone
import com.calverex.smart.camera.uiview.extend.isAnimationRunning
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode
import com.calverex.smart.camera.uiview.utils.DensityUtil
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.uiview.view.CameraFullToolBar
import com.calverex.smart.camera.utils.RXClickUtils
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackController
import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackMonitorView
import com.calverex.smart.ipc.camera.panel.ui.playback.adapter.PlayBackDayAdapter
import com.calverex.smart.ipc.camera.ui.R as UiR
import com.calverex.smart.ipc.panel.api.AbsCameraDoorLockService
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService
import com.calverex.smart.ipc.panel.api.base.basemvp.callback.BaseConsumer
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus.PlayStatus
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean
import java.lang.ref.WeakReference
import unnamed.AppContext
import unnamed.AppLogger
import unnamed.BooleanCallback
import unnamed.CameraPlaybackBinding
import unnamed.CapacityFormatter
import unnamed.CloudControllerBinding
import unnamed.DelayedTaskScheduler
import unnamed.MediaPathBuilder
import unnamed.NoSdcardPlaybackBinding
import unnamed.PermissionRequestUtils as PermissionUtils
import unnamed.PlaybackDialogController
import unnamed.ServiceManager
import unnamed.StatusBarUtils
import unnamed.TimeUtils

/**
 * Screen controller that also receives the cloud controller's child clicks and faked orientation
 * changes. Every piece of UI state lives in the fields below and in the view model, and the
 * handlers further down only ever read it on the main thread, where LiveData observers and click
 * callbacks run.
 */
class BinocularCamPlayBackPanelActivity : BaseCameraActivity(), RXClickUtils.IRxCallback,
    BinocularCamPlayBackController.OnChildClickListener, FakeConfigurator {

    companion object {
        private const val LOG_TAG = "BinocularCamPlayBackPan"
    }

    private lateinit var binding: CameraPlaybackBinding
    private lateinit var controllerBinding: CloudControllerBinding
    private lateinit var noSdcardBinding: NoSdcardPlaybackBinding

    /**
     * Rotation passed in through the "rotateZ" extra, used only to build the media path for
     * snapshots and recordings.
     */
    private var rotateZ: Int = 0
    private var defaultShowTabs = false
    private var showTabs = false
    private var adapter: PlayBackDayAdapter? = null
    /**
     * Last status reported by the first monitor only; notifyStatus and checkPlayStatus use it to
     * decide between pause and resume.
     */
    private var lastVideoPlayStatus: VideoPlayStatus? = null
    /**
     * Playback start from the "extra_playback_start_time" extra, in seconds; zero means none was
     * given and the calendar's chosen day is used instead.
     */
    private var startTime:Int = 0
    private lateinit var calendarManager: CalendarManager

    private var titleTextView: TextView? = null

    /**
     * Makes the mobile-data hint appear at most once for the life of this activity.
     */
    private var gprsShown = false

    private lateinit var fullToolBar: CameraFullToolBar

    private var dialogController: PlaybackDialogController? = null
    private lateinit var viewModel: BinocularCameraViewModel

    private lateinit var monitors: Array<BinocularCamPlayBackMonitorView>

    /**
     * Range picked on the timebar's selection area, kept for the download confirm dialog and reset
     * to zero whenever the selection view is hidden.
     */
    private var selectStart = 0L
    private var selectEnd = 0L

    /**
     * Holds the delayed tasks keyed 2096 (hide the landscape snapshot) and 1025 (SD-card format
     * progress poll); cleared in onDestroy.
     */
    private val delayedTaskScheduler = DelayedTaskScheduler()
    private var isPortrait: Boolean = true

    val playbackStartTime: Int
        get() = startTime

    /**
     * Goes through the dialog controller's stop-recording confirmation and forwards only onStop to
     * the caller. If dialogController is still null, nothing happens and the callback never runs.
     */
    fun setRecordCallback(callback: RecordCallback?) {
        dialogController?.confirmStopRecording(object : RecordCallback() {
            override fun onStop() {
                callback?.onStop()
            }
        })
    }

    /**
     * Enables or disables the snapshot, record, delete and download buttons together; disabling
     * also stops the recording timer display.
     */
    private fun setControllerEnabled(enable: Boolean) {
        binding.cameraCloudController.setChildEnabled(enable, R.id.F0, R.id.D0, R.id.w0, R.id.x0)
        if (enable.not()) {
            binding.cameraRecordLy.stopRecordRefresh()
        }
    }

    private fun showGprsHint() {
        // Compares the connection type reported by NetworkUtil with the literal "gprs"; only that
        // value shows the tip.
        if (!gprsShown && "gprs" == NetworkUtil.getNetConnType(AppContext.getContext())) {
            binding.gprsTipView.show()
            gprsShown = true
        }
    }

    private fun playBlinkAnimation() {
        binding.blinkView.clearAnimation()
        binding.blinkView.visibility = View.VISIBLE
        // Fades from full to 0.2 alpha over 1500 ms and reverses; repeatCount 4 gives five passes
        // in total, after which the listener hides the view again.
        val animation = AlphaAnimation(1f, 0.2f)
        animation.duration = 1500
        animation.fillAfter = true
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = 4
        binding.blinkView.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.blinkView.visibility = View.GONE
                binding.blinkView.clearAnimation()
            }
        })
    }

    private fun showPlaybackNormal() {
        setPlaybackNoSdcardVisibility(false)
        binding.calendarView.isEnabled = true
    }

    private fun flickerPhoto(@IdRes referenceView: Int) {
        // The flying-thumbnail animation is only used in landscape; portrait uses the photo layout
        // shown by showPhoto instead.
        if (isPortrait.not()) {
            if (!binding.cameraIvPhoto.isAnimationRunning()) {
                // Cancels a pending hide of the previous landscape snapshot so it cannot hide the
                // new one mid-animation.
                delayedTaskScheduler.cancel(2096)
                val offset = calculateTranslationForSnapshotAnimation(
                    binding.clContent, 0.17f, 0.2f,
                    findViewById(referenceView)
                )
                binding.cameraIvPhoto.setFlickerAnimation(
                    0.17f, 0.2f, offset[0], offset[1], 1000,
                    true
                )
            }
        }
    }

    /**
     * Runs for every monitor's status change and drives the play/pause and mute buttons plus the
     * full-screen toggle. Playback controls are enabled only once every monitor is playing
     * successfully and no recording is running.
     */
    private fun updateStatusForPlayback(status: VideoPlayStatus?) {
        if (status == null) return
        when (status.status) {
            PlayStatus.LOADING_STREAM -> if (status.isSuccess) setPlayControlsEnabled(false)
            PlayStatus.CONNECTING -> setPlayControlsEnabled(false)
            PlayStatus.PAUSE -> updatePlayUIStatus(false)
            PlayStatus.RECORD_LOADING -> if (status.isSuccess.not()) setPlayControlsEnabled(false)
            PlayStatus.RECORD_EMPTY -> {
                setPlayControlsEnabled(false)
                setFullScreenEnabled(true)
            }
            PlayStatus.PLAY -> {
                if (status.isSuccess) {
                    var allPlaying = true
                    // Stops at the first monitor that is not in a successful PLAY state; a null
                    // status also counts as not playing.
                    for (view in monitors) {
                        val vps = view.videoPlayStatus
                        if (vps?.status != PlayStatus.PLAY || vps?.isSuccess != true) {
                            allPlaying = false
                            break
                        }
                    }
                    if (viewModel.isRecording().not()) {
                        if (allPlaying) {
                            setPlayControlsEnabled(true)
                            updatePlayUIStatus(true)
                        } else {
                            // Only reached when at least one monitor is not yet playing; if the
                            // first one already is, the timebar is told not to query new video
                            // data.
                            val first = monitors[0].videoPlayStatus
                            if (first?.status == PlayStatus.PLAY) {
                                if (monitors[0].videoPlayStatus?.isSuccess == true) {
                                    binding.timebarView.setQueryNewVideoData(false)
                                }
                            }
                        }
                    }
                } else {
                    setPlayControlsEnabled(false)
                }
                setFullScreenEnabled(true)
            }
            PlayStatus.OVER -> {
                updatePlayUIStatus(false)
                setPlayControlsEnabled(false)
                setFullScreenEnabled(true)
            }
            PlayStatus.SDCARD_FORMAT, PlayStatus.SDCARD_ERROR -> setPlayControlsEnabled(false)
            else -> {
            }
        }
    }

    /**
     * Runs only for selected monitors and drives the capture buttons through setControllerEnabled.
     * Unlike updateStatusForPlayback it ignores PAUSE, and OVER disables only snapshot and record,
     * leaving delete and download as they were.
     */
    private fun updateMonitorStatus(status: VideoPlayStatus?) {
        if (status == null) return
        when (status.status) {
            PlayStatus.LOADING_STREAM -> if (status.isSuccess) setControllerEnabled(false)
            PlayStatus.CONNECTING -> setControllerEnabled(false)
            PlayStatus.RECORD_LOADING -> if (status.isSuccess.not()) setControllerEnabled(false)
            PlayStatus.RECORD_EMPTY -> {
                setControllerEnabled(false)
            }
            PlayStatus.PLAY -> {
                if (status.isSuccess) {
                    // Every selected monitor must be playing successfully; one that is not
                    // disables the buttons and returns before the recording check. With no
                    // selection the loop is skipped and only the recording check applies.
                    val selected = monitors.filter { it.isSelected }
                    if (selected.isNotEmpty()) {
                        for (view in selected) {
                            val vps = view.videoPlayStatus
                            if (vps?.status != PlayStatus.PLAY || vps?.isSuccess != true) {
                                setControllerEnabled(false)
                                return
                            }
                        }
                    }
                    if (viewModel.isRecording().not()) {
                        setControllerEnabled(true)
                    }
                } else {
                    setControllerEnabled(false)
                }
            }
            PlayStatus.OVER -> {
                binding.cameraCloudController.setChildEnabled(false, R.id.F0, R.id.D0)
            }
            PlayStatus.SDCARD_FORMAT, PlayStatus.SDCARD_ERROR -> {
                setControllerEnabled(false)
            }
            else -> {
            }
        }
    }

    private fun updateTimerRuler(list: List<TimePieceBean>?, timePiece: TimePieceBean?) {
        AppLogger.info(LOG_TAG, "updateTimerRuler: $list $timePiece")
        binding.timebarView.setRecordDataExistTimeClipsList(list, timePiece)
    }

    /**
     * Handles the play/pause button. While recording it does nothing. Otherwise it reports
     * recording, quick-play support and the last status to the consumer, which may be null as from
     * the button click, and toggles playback itself only when quick play is unsupported or unknown
     * and the first monitor is playing or paused.
     */
    private fun notifyStatus(
        isPortrait: Boolean,
        videoStatusBeanBaseConsumer: BaseConsumer<VideoStatusBean>?
    ) {
        val recording = viewModel.isRecording()
        val status = lastVideoPlayStatus?.status

        if (recording.not()) {
            val supportQuickPlay = viewModel.quickPlayConfig?.isSupport ?: false
            val statusBean = VideoStatusBean(recording, supportQuickPlay, status)
            videoStatusBeanBaseConsumer?.accept(statusBean)
            if (supportQuickPlay.not() && (status == PlayStatus.PLAY || status == PlayStatus.PAUSE)) {
                checkPlayStatus()
            }
        }
    }

    /**
     * Asks to stop any recording; once stopped, reloads calendar data for the month currently
     * shown so newly recorded days appear.
     */
    private fun observeRecordStop() {
        setRecordCallback(object : RecordCallback() {
            override fun onStop() {
                val year: Int = calendarManager.getCurYear()
                val month: Int = calendarManager.getCurMonth()
                viewModel.getPlayBackCalendarDataFromMonth(true, year, month)
            }
        })
    }

    /**
     * playBackPauseOrResume(true) pauses and false resumes, so a playing stream is paused and a
     * paused one resumed; any other status is left alone.
     */
    private fun checkPlayStatus() {
        val status = lastVideoPlayStatus?.status
        AppLogger.error(LOG_TAG, "checkPlayStatus: PlayStatus=$status")
        when (status) {
            PlayStatus.PLAY -> viewModel.playBackPauseOrResume(true)
            PlayStatus.PAUSE -> viewModel.playBackPauseOrResume(false)
            else -> {
            }
        }
    }

    fun toggleRecord() {
        // Request code 10 is passed to the permission check; when it returns false nothing is
        // started or stopped here.
        if (PermissionUtils.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 10)) {
            if (viewModel.isRecording()) {
                viewModel.stopRecordVideo()
            } else {
                // A new recording gets the device's record path, the rotation-based media path and
                // the current epoch millisecond count as its name.
                val videoPath = CapacityFormatter.getRecordPath(mDevId)
                val rotation = MediaPathBuilder.build(rotateZ, mDevId)
                viewModel.startVideoRecord(applicationContext, rotation, videoPath, System.currentTimeMillis().toString())
            }
        }
    }

    /**
     * Covers all seven controller buttons, including landscape, play/pause and mute; used when the
     * device is offline or busy and before any stream has started.
     */
    private fun allControllerBtnEnableState(enable: Boolean) {
        binding.cameraCloudController.setChildEnabled(enable, R.id.H0, R.id.M0, R.id.K0, R.id.F0, R.id.D0, R.id.w0, R.id.x0)
        if (enable.not()) {
            binding.cameraRecordLy.stopRecordRefresh()
        }
    }

    /**
     * Despite the name, true passed here blocks touch on the timebar (setNotTouch), as done while
     * the device sleeps.
     */
    private fun controlTimeBar(enable: Boolean) {
        binding.timebarView.setNotTouch(enable)
    }

    private fun hideSnapshotView() {
        binding.cameraIvPhoto.visibility = View.GONE
    }

    private fun showPlaybackReady() {
        setPlaybackNoSdcardVisibility(false)
        binding.calendarView.isEnabled = true
    }

    private fun errorByNoSdcardCameraPlaybackUI() {
        setPlaybackNoSdcardVisibility(true)
        binding.calendarView.isEnabled = false
        binding.eventFilterView.isEnabled = false
    }

    private fun showPlaybackStopped() {
        setPlaybackNoSdcardVisibility(false)
        binding.calendarView.isEnabled = true
    }

    /**
     * Builds the calendar sized to the screen width and in the device's time zone, starting on the
     * current day.
     */
    private fun initCalendar() {
        calendarManager = CalendarManager(this, screenWidth)
        calendarManager.setTimeZone(TimeUtils.getTimeZone(mDevId))
        calendarManager.resetSelectCurrentDay()

        calendarManager.setOnChooseListener { year, month, day, overdue, singleChoose, doubleChoose ->
            AppLogger.debug(LOG_TAG, "onSingleChoose year:$year month$month day $day overdue $overdue")
            // singleChoose equal to zero is treated as single-select; only then is an overdue day
            // allowed through and the calendar dismissed after the pick.
            val noDoubleSelectToSingleSelect = singleChoose == 0
            // an overdue day is only accepted in single-choose mode
            if (overdue && !noDoubleSelectToSingleSelect) {
                return@setOnChooseListener
            }
            // The chosen day must be stored first, because both chooseDayString2 for the label and
            // chooseDayString for playback are read back from the manager.
            calendarManager.setCurrentSelectedDay(year, month, day)
            updateDayText(calendarManager.chooseDayString2)
            startPlayBack(calendarManager.chooseDayString)
            if (noDoubleSelectToSingleSelect) {
                calendarManager.dismiss()
            }
        }

        calendarManager.setOnCalenderShiftListener(object : CalendarManager.OnCalenderOperateListener {
            override fun cancel() {}
            override fun onNextMonthClick(year: Int, month: Int) {
                // Month changes mark the calendar as querying before asking the view model;
                // onPlayBackCalendarDataFromMonth clears the flag once days arrive.
                calendarManager.setQuery(true)
                requestCalendarDataFromMonth(year, month)
            }

            override fun onPreMonthClick(year: Int, month: Int) {
                calendarManager.setQuery(true)
                requestCalendarDataFromMonth(year, month)
            }

            override fun onTodayClick() {
                calendarManager.setQuery(true)
                updateDayText(calendarManager.todayString2)
                startPlayBack(calendarManager.todayString)
            }
        })
    }

    /**
     * Landscape toolbar: the t1 child returns to portrait through rxOnClick, and the m0 and l0
     * children are always hidden.
     */
    private fun initCameraFulltoolBar() {

        fullToolBar = findViewById<CameraFullToolBar>(R.id.v)
        fullToolBar.setBackgroundColor(Color.TRANSPARENT)
        fullToolBar.getChildView(UiR.id.t1).also { RXClickUtils.bindClick(it, this) }
        fullToolBar.getChildView(UiR.id.m0).visibility = View.GONE
        fullToolBar.getChildView(UiR.id.l0).visibility = View.GONE
    }

    /**
     * Picks the label for the timebar and date list. A start time of 5400 seconds becomes
     * 5,400,000 ms before formatting as yyyy-MM-dd; zero or an empty result falls back to the
     * calendar's chosen day. All controller buttons start disabled until stream status enables
     * them.
     */
    private fun initData() {
        var currentDate = ""
        if (startTime>0){
            currentDate = TimeUtils.formatDate(startTime * 1000L, "yyyy-MM-dd")
        }
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = calendarManager.chooseDayString2
        }
        updateDayText(currentDate)
        showTabs = defaultShowTabs
        binding.timebarView.setHFullScreen(true)
        allControllerBtnEnableState(false)
    }

    private fun initView() {
        // Two monitors, matched by index to the view model's sub-camera models, so that list needs
        // at least two entries.
        monitors = arrayOf(binding.monitor1, binding.monitor2)
        // Selection toggle that never lets the last selected monitor be deselected. The button
        // state is recomputed only when the selection really changed.
        val onMonitorClick = fun(view: BinocularCamPlayBackMonitorView) {
            val isSelected = view.isSelected
            if (isSelected.not()) {
                view.isSelected = true
            } else {
                val list = monitors.filter { it.isSelected }
                if (list.size > 1) {
                    view.isSelected = false
                }
            }
            if (isSelected != view.isSelected) {
                val selectedViews = monitors.filter { it.isSelected }
                for (v in selectedViews) {
                    updateMonitorStatus(v.videoPlayStatus)
                }
            }
        }
        for (i in monitors.indices) {
            // An empty model list returns from initView itself, so none of the setup after this
            // loop runs.
            if (viewModel.subCamModels().isEmpty()) return
            monitors[i].mModel = viewModel.subCamModels()[i] as BinocularSubCamPlaybackModel
            monitors[i].initPlayer()
            monitors[i].setOnVideoViewClick { onMonitorClick.invoke(monitors[i]) }
            monitors[i].setOnRetryPlay { viewModel.retryPlay() }
            // Passes the index so onVideoStatusChanged can tell the first monitor, which drives
            // page-wide state, from the second.
            monitors[i].setOnVideoPlayStateChanged { onVideoStatusChanged(i, monitors[i], it) }
        }
        // The first monitor starts selected, so the capture buttons follow it until the user
        // changes the selection.
        binding.monitor1.isSelected = true

        // The lambda lets the dialog controller ask at any time whether a recording is running.
        dialogController = PlaybackDialogController(this,viewModel) { viewModel.isRecording() }

        (ServiceManager.getInstance()
            .getService(AbsCameraDoorLockService::class.java.name) as AbsCameraDoorLockService?)?.onInit(
            mDevId
        )
        initToolbar()
        initCalendar()
        initDateList()
        // Read once at setup; if the config LiveData has no value yet, the event filter stays in
        // its layout default.
        val playBackConfigBean = viewModel.playBackConfigLiveData().value
        if(playBackConfigBean!=null&& playBackConfigBean.isSupportEventFilter){
            binding.eventFilterView.visibility = View.VISIBLE
        }
        RXClickUtils.bindClick(binding.eventFilterView, this)
        RXClickUtils.bindClick(binding.calendarView, this)
        initCameraFulltoolBar()
        RXClickUtils.bindClick(binding.cameraPhotoLayout.getPhotoBtn(), this)
        binding.timebarView.setUnitMode(ThingTimelineUnitMode.Mode_600)
        // The listener holds the activity through a weak reference only.
        binding.timebarView.setOnBarMoveListener(BarMoveListener(this))
        binding.timebarView.setTimeZone(TimeUtils.getTimeZone(mDevId))
        // Stores the range the user drags on the selection area; the download dialog reads these
        // values on confirm.
        binding.timebarView.setOnSelectedTimeListener { start, end ->
            selectStart = start
            selectEnd = end
        }

        initController()
        playBlinkAnimation()
    }

    private fun initDateList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.rvDate.layoutManager = layoutManager
        binding.rvDate.contentDescription = "thing_ipc_playback_date"


        // Tapping a day parses its year, month and day strings as integers, selects that day in
        // the calendar, then updates the label and starts playback exactly as a calendar pick
        // does.
        adapter = PlayBackDayAdapter(this) { playBackDateBean ->
            calendarManager.setCurrentSelectedDay(
                Integer.valueOf(playBackDateBean.year), Integer.valueOf(playBackDateBean.month),
                Integer.valueOf(playBackDateBean.day)
            )
            updateDayText(calendarManager.chooseDayString2)
            startPlayBack(calendarManager.chooseDayString)
        }
        binding.rvDate.adapter = adapter
    }

    /**
     * The factory runs only when no BinocularCameraViewModel is stored for this activity yet, while
     * the LiveData observers below are registered for every activity instance. mDevId and
     * playbackStartTime must already be set when it runs.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this,  object:ViewModelProvider.Factory{
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The view model is initialized inside the factory so a stored instance is
                // returned already initialized and not initialized twice.
                val realViewModel= BinocularCameraViewModel(mDevId, playbackStartTime, lifecycle)
                realViewModel.initialize()
                return realViewModel as T
            }
        })[BinocularCameraViewModel::class.java].also { model ->
                    model.devOnlineStatusLiveData().observeData { onDevOnlineStatus(it) }
                    model.devSleepStatusLiveData().observeData { onDevSleepStatus(it) }
                    model.dateListLiveData().observeData { onPlayBackDateList(it) }
                    model.sdcardFormatPercentLiveData().observeData { onSdcardFormatPercent(it.first, it.second) }
                    model.calendarDataLiveData().observeData { onPlayBackCalendarDataFromMonth(it) }
                    model.downLoadStatusLiveData().observeData { onDownLoadResult(it) }
                    model.recVideoFrameInfoLiveData().observeData { onRecVideoFrameInfo(it.first, it.second) }
                    model.muteStatusLiveData().observeData { onMuteStatus(it.first, it.second) }
                    model.wakeUpDevLiveData().observeData { onWakeUpDev(it) }
                    model.snapShootResultLiveData().observeData { onSnapShootResult(it.first, it.second) }
                    model.deleteResultLiveData().observeData { handleRecordDone(it) }
                    model.sdcardFormatLiveData().observeData { onSdcardFormat(it.first, it.second) }
                    model.recordStatusLiveData().observeData { onRecordStatus(it) }
        }
    }

    /**
     * Binds an observer to this activity so delivery stops when it is destroyed.
     */
    private fun <T> LiveData<T>.observeData(onChanged: (T) -> Unit) {
        observe(this@BinocularCamPlayBackPanelActivity) { onChanged(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller binding wraps the cloud controller view inside the main binding, so it
        // must be bound after inflation.
        binding = CameraPlaybackBinding.inflate(layoutInflater)
        controllerBinding = CloudControllerBinding.bind(binding.cameraCloudController)
        noSdcardBinding = binding.binocularPlaybackNoSdcard

        setContentView(binding.root)

        // Extras are read before initViewModel because its factory uses mDevId and
        // playbackStartTime; initView must precede initData, which reads calendarManager created
        // in initCalendar.
        rotateZ = intent.getIntExtra("rotateZ", 0)
        defaultShowTabs = intent.getBooleanExtra("defaultShowTabs", false)
        startTime = intent.getIntExtra("extra_playback_start_time", 0)
        initViewModel()
        initView()
        initData()
    }

    override fun onStart() {
        // Closes the floating video window, if that service is registered, each time this screen
        // becomes visible.
        super.onStart()
        (ServiceManager.getInstance()
            .getService(AbsCameraFloatWindowService::class.java.name) as AbsCameraFloatWindowService?)?.closeFloatWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.blinkView.clearAnimation()
        // Drops the pending snapshot-hide and format-poll tasks so they do not fire after the
        // activity is gone.
        delayedTaskScheduler.clear()
    }

    override fun onPause() {
        super.onPause()
        // While a download is starting or in progress the selection view is left as is; otherwise
        // it is hidden without resuming playback. Dialogs are dismissed and the download stopped
        // in both cases.
        val status = viewModel.downLoadStatusLiveData().value?.status
        if (status == PlayBackDownLoadStatus.DownLoadStatus.START
            || status == PlayBackDownLoadStatus.DownLoadStatus.PROGRESS
        ) {
        } else {
            showTimeBarSelectView(false, false)
        }
        dialogController?.dismissAllDialogs()
        viewModel.stopDownLoad()
    }

    override fun getPageName(): String {
        return getString(R.string.H1)
    }

    /**
     * 开启云控制
     */
    fun initController() {
        // Download button x0 stays only when the config is present and supports download; the
        // delete button w0 is always hidden here.
        val config = viewModel.playBackConfigLiveData().value
        if (config == null || config.isSupportDownload.not()) {
            binding.cameraCloudController.setChildGone(R.id.x0)
        }
        binding.cameraCloudController.setChildGone(R.id.w0)
        binding.cameraCloudController.setOnChildClickListener(this)
        binding.cameraCloudController.getChild(R.id.M0).contentDescription = "thing_ipc_playback_play"
        binding.cameraCloudController.getChild(R.id.F0).contentDescription = "thing_ipc_playback_snap"
        binding.cameraCloudController.getChild(R.id.D0).contentDescription = "thing_ipc_playback_record_on"

        // The download toolbar's Y5 child opens the download confirm dialog through rxOnClick.
        RXClickUtils.bindClick(binding.downloadToolBar.getChildView(UiR.id.Y5), this)
    }

    override fun initToolbar() {

        super.initToolbar()

        // Black status bar with the two flags the utility takes; the page title is written both to
        // the toolbar title and to the layout's own title view.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#000000"), true, false)

        titleTextView= findViewById(R.id.r2)
        titleTextView?.text=pageName
        binding.tvTitle.text = pageName
        setDisplayHomeAsUpEnabled(UiR.drawable.camera_back_arrow, null)
    }

    /**
     * Click router for views bound through RXClickUtils: portrait switch, record, stop-recording
     * check, snapshot, local album and download confirm.
     */
    override fun rxOnClick(view: View) {
        if (UiR.id.t1 == view.id) {
            switchToPortrait()
        } else if (UiR.id.p0 == view.id) {
            toggleRecord()
        } else if (R.id.O0 == view.id) {
            observeRecordStop()
        } else if (UiR.id.s0 == view.id) {
            startSnapshot()
        } else if (UiR.id.u1 == view.id || R.id.x == view.id) {
            UrlRouterUtils.gotoLocalVideoPhoto(this, mDevId, CameraUIThemeUtils.getCurrentThemeId())
        } else if (UiR.id.Y5 == view.id) {
            // Passes the range stored by the timebar's selected-time listener; on confirm the
            // selection is hidden and playback resumes.
            dialogController?.showDownloadConfirmDialog(selectStart,selectEnd ,object : BooleanCallback() {
                override fun onConfirm(obj: Any): Boolean {
                    showTimeBarSelectView(false)
                    return super.onConfirm(obj)
                }
            })
        }
    }

    /**
     * Routes cloud controller buttons: M0 play/pause, K0 and J5 mute, F0 snapshot, D0 record, w0
     * delete, x0 download selection, H0 landscape.
     */
    override fun onCameraVideoControllerChildClick(clickViewResId: Int) {

        val clickId = clickViewResId
        if (R.id.M0 == clickId) {
            notifyStatus(isPortrait, null)
        } else if (R.id.K0 == clickId) {
            viewModel.switchMute()
        } else if (R.id.F0 == clickId) {
            startSnapshot()
        } else if (R.id.D0 == clickId) {
            toggleRecord()
        } else if (R.id.w0 == clickId) {
            // Showing the selection pauses playback; closing the delete dialog hides it and
            // resumes.
            showTimeBarSelectView(true)
            dialogController?.showDeleteConfirmDialog(object : BooleanCallback() {
                override fun onDismiss(obj: Any): Boolean {
                    showTimeBarSelectView(false)
                    return super.onDismiss(obj)
                }
            }
            )
        } else if (R.id.x0 == clickId) {
            // Opens the time-range selection with the bounds 10 and 600 and shows the download
            // toolbar before pausing playback.
            binding.timebarView.showSelectTimeArea(true)
            binding.timebarView.setSelectTimeAreaRange(10, 600)
            binding.downloadToolBar.visibility = View.VISIBLE
            binding.downloadToolBar.showDownloadView()
            showTimeBarSelectView(true)
        } else if (R.id.H0 == clickId) {
            switchToLandscape()
        } else if (UiR.id.J5 == clickId) {
            viewModel.switchMute()
        }
    }

    /**
     * Builds a Configuration carrying only the orientation, so applyConfiguration can run the same
     * layout switch as a real rotation.
     */
    override fun fakeConfigurationChanged(fakeForLandscape: Boolean) {
        val newConfig = Configuration()
        newConfig.orientation = if (fakeForLandscape) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
        applyConfiguration(newConfig)
    }

    private fun applyConfiguration(newConfig: Configuration) {
        // isPortrait is updated first because showPhoto, flickerPhoto and the P2P_CONNECTED branch
        // read it later.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        binding.timebarView.setChangeOrientation(true, newConfig.orientation)
        if (isPortrait) {
            portraitScreen()
        } else {
            setFullScreenLayout()
        }
        // Any snapshot preview is hidden on every orientation change.
        binding.cameraPhotoLayout.visibility = View.GONE
        binding.cameraIvPhoto.visibility = View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyConfiguration(newConfig)
    }

    /**
     * Starts the recording timer display and marks the controller as recording.
     */
    fun startRecordRefresh() {
        binding.cameraRecordLy.startRecordRefresh(this)
        binding.cameraCloudController.setRecording(true)
        binding.cameraCloudController.getChild(R.id.D0).contentDescription = "thing_ipc_playback_record_on"
    }

    override fun onBackPressed() {
        // Back first goes through the stop-recording confirmation; once that finishes, an open
        // selection area is closed instead of leaving the screen. With no dialog controller back
        // does nothing.
        dialogController?.confirmStopRecording(object : RecordCallback() {
            override fun onStop() {
                super.onStop()
                if (binding.timebarView.isSelectTimeArea) {
                    showTimeBarSelectView(false)
                } else {
                    super@BinocularCamPlayBackPanelActivity.onBackPressed()
                }
            }
        })
    }

    /**
     * Shows or hides the timebar selection mode. Showing pauses playback; hiding clears the
     * download toolbar and stored range and resumes unless resume is false. Either way play, mute
     * and snapshot, the full-screen toggle, the calendar and the event filter are disabled and
     * dimmed to 0.5 alpha while selecting.
     */
    @JvmOverloads
    fun showTimeBarSelectView(visible: Boolean, resume: Boolean = true) {
        if (visible) {
            viewModel.playBackPauseOrResume(true)
        } else {
            binding.downloadToolBar.visibility = View.GONE
            selectStart = 0
            selectEnd = 0
            binding.timebarView.showSelectTimeArea(false)
            if (resume) {
                viewModel.playBackPauseOrResume(false)
            }
        }
        otherControllerBtnEableLiveState(visible.not())
        setFullScreenEnabled(visible.not())
        binding.calendarView.isEnabled = visible.not()
        binding.calendarView.alpha = if (visible) 0.5f else 1f
        binding.eventFilterView.isEnabled = visible.not()
        binding.eventFilterView.alpha = if (visible) 0.5f else 1f
    }

    fun requestCalendarDataFromMonth(year: Int, month: Int) {
        viewModel.getPlayBackCalendarDataFromMonth(true, year, month)
    }

    /**
     * Marks the day in the date list and moves the timebar to it; the string must be yyyy-MM-dd
     * and is parsed in the device's time zone.
     */
    fun updateDayText(dayTime: String?) {
        adapter?.setSelectedYmd(dayTime)
        binding.timebarView.setCurrentTimeConfig(
            TimeUtils.parseTime(
                dayTime, "yyyy-MM-dd",
                TimeUtils.getTimeZone(mDevId)
            )
        )
    }

    /**
     * Always passes true as the view model's second flag.
     */
    fun startPlayBack(day: String?) {
        viewModel.startPlayBack(day, true)
    }

    /**
     * Relays timebar moves back to the activity without keeping it alive.
     */
    class BarMoveListener(activity: BinocularCamPlayBackPanelActivity?) :
        PlayBackTimebarView.OnBarMoveListener {
        private var ref: WeakReference<BinocularCamPlayBackPanelActivity>? = null

        init {
            ref = activity?.let { WeakReference(it) }
        }

        override fun onBarMove(screenLeftTime: Long, screenRightTime: Long, currentTime: Long) {}
        override fun onBarMoveFinish(
            startTime: Long, endTime: Long, currentTime: Long, type: Long, isEvent: Boolean,
            videoType: Int
        ) {
            // All three times equal to -1 mark a finish with no real position; the timebar is only
            // told it may query data again.
            if (-1L == startTime && -1L == endTime && -1L == currentTime) {
                ref?.get()?.let { it.binding.timebarView?.setCanQueryData() }
                return
            }
            // A real move goes through the stop-recording confirmation with a no-op callback.
            ref?.get()?.setRecordCallback(object : RecordCallback() {
                override fun onStop() {}
            })
        }

        override fun onBarActionDown() {}
    }

    /**
     * Sleeping blocks timebar touch and hides the no-SD-card layout; waking only unblocks touch.
     */
    private fun onDevSleepStatus(isSleepOpen: Boolean) {
        controlTimeBar(isSleepOpen)
        if (isSleepOpen) {
            setPlaybackNoSdcardVisibility(false)
            showPlaybackStopped()
        }
    }

    /**
     * Download progress driver: START shows zero progress or an error, PROGRESS carries an Int
     * percentage, FINISH shows the result and leaves selection mode, STOP dismisses the progress
     * dialog.
     */
    private fun onDownLoadResult(downLoadResult: PlayBackDownLoadStatus) {
        val status = downLoadResult.status
        if (status == PlayBackDownLoadStatus.DownLoadStatus.START) {
            if (downLoadResult.isSuccess) {
                dialogController?.updateDownloadProgress(0)
            } else {
                val errorCode = downLoadResult.getObject() as Int
                // An error code of -1 on a failed start shows no result dialog.
                if (errorCode != -1) {
                    dialogController?.showDownloadResult(false, mDevId, errorCode,null)
                }
            }

        } else if (status == PlayBackDownLoadStatus.DownLoadStatus.PROGRESS) {
            val progress = downLoadResult.getObject() as Int
            dialogController?.updateDownloadProgress(progress)
        } else if (status == PlayBackDownLoadStatus.DownLoadStatus.FINISH) {
            if (downLoadResult.isSuccess) {
                dialogController?.showDownloadResult(true, mDevId, 0,null)
            } else {
                val error = downLoadResult.getObject() as Int
                dialogController?.showDownloadResult(false, mDevId, error,null)
            }
            showTimeBarSelectView(false)
        } else if (status == PlayBackDownLoadStatus.DownLoadStatus.STOP) {
            showTimeBarSelectView(false)
            dialogController?.dismissDownloadProgressDialog()
        }
    }

    private fun onMuteStatus(success: Boolean, isMute: Boolean) {
        if (success) {
            // The icon reflects the new mute state only on success; on failure a toast is shown
            // and the icon is left alone.
            controllerBinding.ivMute.setImageResource(if (isMute) R.drawable.cam_controller_icon_mute else R.drawable.cam_controller_icon_unmute)
        } else {
            showToast(R.string.v, 1)
        }
    }

    /**
     * Map keys and values go straight to the calendar's usable days; an empty map leaves the
     * calendar in querying state.
     */
    private fun onPlayBackCalendarDataFromMonth(monthMap: Map<String, List<String>>) {
        if (monthMap.isEmpty()) {
            calendarManager.setQuery(true)
        } else {
            calendarManager.setQuery(false)
            calendarManager.addUsableDays(monthMap)
        }
    }

    /**
     * The whole adapter is refreshed on every new list.
     */
    private fun onPlayBackDateList(dateList: List<PlayBackDateBean?>) {
        adapter?.updateData(dateList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Page-wide reaction to the first monitor's status: no-SD-card layout, calendar enablement,
     * timebar clips and position, download button and SD-card dialogs.
     */
    private fun onPlayVideoStatus(status: VideoPlayStatus) {
        val playStatus = status.status
        if (playStatus == PlayStatus.LOADING_STREAM) {
            if (status.isSuccess) {
                showPlaybackNormal()
                // When no dates have loaded yet, calendar data for the current month is fetched,
                // passing false as the first flag, unlike month navigation.
                if (adapter != null && adapter!!.isDataEmpty) {
                    viewModel.getPlayBackCalendarDataFromMonth(
                        false,
                        calendarManager.curYear, calendarManager.curMonth
                    )
                }
                // A Boolean payload of false clears the timebar clips; true or any other payload
                // keeps them.
                if (status.getObject() is Boolean) {
                    val isBack = status.getObject() as Boolean
                    if (!isBack) {
                        updateTimerRuler(null, null)
                    }
                }
            }
        } else if (playStatus == PlayStatus.CONNECTING) {
            if (status.isSuccess) {
                showPlaybackNormal()
                showConnecting()
            } else {
                showPlaybackStopped()
            }
        } else if (playStatus == PlayStatus.RECORD_LOADING) {
            if (status.isSuccess.not()) {
                showPlaybackStopped()
                updateTimerRuler(null, null)
            }
        } else if (playStatus == PlayStatus.RECORD_EMPTY) {
            showPlaybackReady()
            updateTimerRuler(null, null)
        } else if (playStatus == PlayStatus.PLAY) {
            // Passing false to controlTimeBar lets the user drag the timebar again once a stream
            // is playing.
            controlTimeBar(false)
            if (status.isSuccess) {
                if (viewModel.isRecording().not()) {
                    showGprsHint()
                }
                // The timebar is refreshed only when both the current clip and the clip list are
                // present.
                val playBackTimeClipseBean = status.getObject() as PlayBackBean?
                if (playBackTimeClipseBean != null) {
                    val currentTimeClip = playBackTimeClipseBean.currentTimePieceBean
                    val playBackTimeClips = playBackTimeClipseBean.timePieceBeans
                    if (currentTimeClip != null && playBackTimeClips != null) {
                        updateTimerRuler(playBackTimeClips, currentTimeClip)
                    }
                }
            } else {
                showPlaybackStopped()
            }
        } else if (playStatus == PlayStatus.OVER) {
            val playBackBean = status.getObject() as PlayBackBean?
            if (playBackBean != null) {
                showPlaybackNormal()
                val currentTimeClip = playBackBean.currentTimePieceBean
                if (currentTimeClip != null) {
                    // Clip times are in seconds; an end time of 3600 moves the timebar to
                    // 3,600,000 ms.
                    setCurrentTimeInMillisecond(currentTimeClip.getEndTime() * 1000L)
                }
            } else {
                showPlaybackNormal()
            }
        } else if (playStatus == PlayStatus.SDCARD_FORMAT) {
            showPlaybackReady()
        } else if (playStatus == PlayStatus.SDCARD_ERROR) {
            showPlaybackReady()
            dialogController?.showFormatSdCardDialog(object : BooleanCallback() {
                override fun onCancel(obj: Any): Boolean {
                    for (monitorView in monitors) {
                        // Declining to format shows the same tip, with code 4, on every monitor.
                        monitorView.showStatusTip(4, R.string.P0)
                    }
                    return super.onCancel(obj)
                }
            })
        } else if (playStatus == PlayStatus.P2P_CONNECTED) {
            val config = viewModel.playBackConfigLiveData().value
            // Download appears only in portrait with download support; landscape keeps it hidden.
            if (config != null && config.isSupportDownload && isPortrait) {
                binding.cameraCloudController.setChildVisible(R.id.x0)
            } else {
                binding.cameraCloudController.setChildGone(R.id.x0)
            }

        } else if (playStatus == PlayStatus.PREVIEW_PLAY) {
            val playBackBean = status.getObject() as PlayBackBean?
            if (playBackBean != null) {
                val currentTimeClip = playBackBean.currentTimePieceBean
                val playBackTimeClips = playBackBean.timePieceBeans
                if (currentTimeClip != null && playBackTimeClips != null) {
                    updateTimerRuler(playBackTimeClips, currentTimeClip)
                }
            }
        } else if (playStatus == PlayStatus.NO_SDCARD) {
            errorByNoSdcardCameraPlaybackUI()
        }
    }

    /**
     * Frame time is in seconds and converted to milliseconds for the timebar; the status flag is
     * not read.
     */
    private fun onRecVideoFrameInfo(status: Boolean, time: Long) {
        setCurrentTimeInMillisecond(time * 1000L)
    }

    /**
     * isRecord true answers a start request, false a stop. A failed start with a negative errCode
     * only shows a toast and leaves the buttons as they were; other failures reset the recording
     * UI. Full screen stays disabled only while a recording has started.
     */
    private fun onRecordStatus(recordStatus: PlayBackRecordStatus) {
        if (recordStatus.isRecord) {
            if (recordStatus.isSuccess) {
                startRecordRefresh()
                otherControllerBtnEableLiveState(false)
                setDeleteAndDownloadEnabled(false)
            } else {
                if (recordStatus.errCode < 0) {
                    showToast(R.string.F0, 1)
                } else {
                    stopRecordRefresh()
                    showToast(R.string.v, 1)
                    otherControllerBtnEableLiveState(true)
                    setDeleteAndDownloadEnabled(true)
                }
            }
            setFullScreenEnabled(recordStatus.isSuccess.not())
        } else {
            stopRecordRefresh()
            // After OVER the other buttons stay as the finished stream left them.
            if (recordStatus.status != PlayStatus.OVER) {
                otherControllerBtnEableLiveState(true)
                setDeleteAndDownloadEnabled(true)
            }
            if (recordStatus.isSuccess) {
                // The message of a successful stop is used as the saved file's path for the
                // thumbnail.
                val filepath = recordStatus.getMsg()
                flickerPhoto(R.id.D0)
                showPhoto(filepath, resources.getString(R.string.C1))
            } else {
                showToast(R.string.v0, 1)
            }
            setFullScreenEnabled(true)
        }
    }

    /**
     * A started format is followed by a percentage poll one second later; a failure shows its
     * message only when it is non-empty.
     */
    private fun onSdcardFormat(success: Boolean, errorMessage: String?) {
        if (success) {
            scheduleFormatQuery(1000L)
        } else if (!TextUtils.isEmpty(errorMessage)) {
            dialogController?.showToast(this,errorMessage ?: "",false)
        }
    }

    /**
     * Polling loop for format progress: 0 to 99 polls again after 1 s, 100 ends with a success
     * toast, any other value ends with an error toast, and a failed query retries after 6 s.
     */
    private fun onSdcardFormatPercent(success: Boolean, percent: Int) {
        if (success) {
            dialogController?.showFormatProgress(percent, getString(R.string.J1), 150L)
            if (percent in 0..99) {
                scheduleFormatQuery(1000L)
            } else if (percent == 100) {
                showToast(R.string.I1, 0)
                showPlaybackNormal()
            } else {
                showToast(R.string.v, 1)
            }
        } else {
            scheduleFormatQuery(6000L)
        }
    }

    private fun onSnapShootResult(success: Boolean, filepath: String?) {
        if (success) {
            flickerPhoto(R.id.F0)
            showPhoto(filepath, resources.getString(R.string.L0))
        } else {
            showToast(R.string.v, 1)
        }
    }

    /**
     * A failed wake-up shows a toast with 2 passed as its duration; success restores the normal
     * playback view.
     */
    private fun onWakeUpDev(success: Boolean) {
        if (success.not()) {
            showToast(R.string.p0, 2)
        } else {
            showPlaybackNormal()
        }
    }

    /**
     * Snapshot, mute and play/pause, enabled and disabled as a group while recording or selecting
     * a time range.
     */
    private fun otherControllerBtnEableLiveState(enable: Boolean) {
        binding.cameraCloudController.setChildEnabled(enable, R.id.F0, R.id.K0, R.id.M0)
    }

    /**
     * Portrait layout: the ConstraintSet side codes are the framework constants 1 left, 2 right, 3
     * top and 4 bottom. The video area u1 is 16:9 below the toolbar with a top margin, v1 and l
     * stack below it, and Z fills from T1 to the bottom.
     */
    private fun portraitScreen() {
        if (operateWindowFullScreenFlag()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        val toolbar = findViewById<View>(R.id.a)
        toolbar?.let { it.visible() }
        binding.clFullScreenTooBar.gone()
        binding.rlTime.visible()

        ConstraintSet().also { constraintSet ->
            constraintSet.clone(binding.clContent)
            constraintSet.clear(R.id.u1)
            constraintSet.setDimensionRatio(R.id.u1, "16:9")
            constraintSet.setMargin(
                R.id.u1, 3,
                resources.getDimension(R.dimen.n).toInt()
            )
            constraintSet.connect(R.id.u1, 1, ConstraintSet.PARENT_ID, 1)
            constraintSet.connect(R.id.u1, 2, ConstraintSet.PARENT_ID, 2)
            constraintSet.connect(R.id.u1, 3, R.id.a, 4)
            constraintSet.connect(R.id.v1, 1, ConstraintSet.PARENT_ID, 1)
            constraintSet.connect(R.id.v1, 2, ConstraintSet.PARENT_ID, 2)
            constraintSet.connect(R.id.v1, 3, R.id.u1, 4)
            constraintSet.connect(R.id.l, 1, ConstraintSet.PARENT_ID, 1)
            constraintSet.connect(R.id.l, 2, ConstraintSet.PARENT_ID, 2)
            constraintSet.connect(R.id.l, 3, R.id.v1, 4)
            constraintSet.clear(R.id.Z)
            constraintSet.connect(R.id.Z, 1, ConstraintSet.PARENT_ID, 1)
            constraintSet.connect(R.id.Z, 2, ConstraintSet.PARENT_ID, 2)
            constraintSet.connect(R.id.Z, 3, R.id.T1, 4)
            constraintSet.connect(R.id.Z, 4, ConstraintSet.PARENT_ID, 4)
            constraintSet.applyTo(binding.clContent)
        }
        // Portrait restores the landscape button and, when download is supported, the download
        // button hidden by setFullScreenLayout.
        binding.cameraCloudController.setChildVisible(R.id.H0)
        val playBackConfigBean = viewModel.playBackConfigLiveData().value
        if (playBackConfigBean != null && playBackConfigBean.isSupportDownload) {
            binding.cameraCloudController.setChildVisible(R.id.x0)
        }
    }

    /**
     * Result of a delete. On success the selection is closed without resuming and the clips are
     * cleared, then playback restarts for the chosen day so the ruler reloads; failure only shows
     * the result.
     */
    private fun handleRecordDone(refreshUI: Boolean) {
        if (refreshUI) {
            showTimeBarSelectView(false, false)
            updateTimerRuler(null, null)
        }
        dialogController?.showDeleteResult(refreshUI)
        if (refreshUI) {
            startPlayBack(calendarManager.chooseDayString)
        }
    }

    /**
     * Sleep behaves like a stopped playback; offline and busy disable every controller button, and
     * busy also hides the no-SD-card layout.
     */
    private fun onDevOnlineStatus(status: CameraDevOnlineStatus) {
        if (status == CameraDevOnlineStatus.SLEEP) {
            setPlaybackNoSdcardVisibility(false)
            showPlaybackStopped()
        } else if (status == CameraDevOnlineStatus.OFFLINE) {
            allControllerBtnEnableState(false)
        } else if (status == CameraDevOnlineStatus.BUS) {
            setPlaybackNoSdcardVisibility(false)
            allControllerBtnEnableState(false)
        }
    }

    private fun setCurrentTimeInMillisecond(currentTimeMill: Long) {
        binding.timebarView.setCurrentTimeInMillisecond(currentTimeMill)
    }

    private fun setDeleteAndDownloadEnabled(enabled: Boolean) {
        binding.cameraCloudController.setChildEnabled(enabled, R.id.w0, R.id.x0)
    }

    /**
     * Hiding needs only the visibility change. Showing picks image and texts for an NVR sub-device
     * or a plain camera, and the toolbar turns white with dark text only when the layout is
     * visible under theme style k.
     */
    private fun setPlaybackNoSdcardVisibility(visible: Boolean) {
        noSdcardBinding.noSdcardLayout.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            val imageView = noSdcardBinding.noSdcardLayout.findViewById<ImageView>(R.id.I0)
            val textView: TextView = noSdcardBinding.noSdcardLayout.findViewById(R.id.m3)
            val subText: TextView = noSdcardBinding.noSdcardLayout.findViewById(R.id.H2)
            if (DeviceInfoUtils.isNvrSubDevice(mDevId)) {
                imageView.setImageResource(
                    ThemeUtils.getTypedValueByAttribute(
                        this@BinocularCamPlayBackPanelActivity,
                        UiR.attr.y
                    ).resourceId
                )
                textView.text = getString(R.string.E1)
                subText.text = getString(R.string.F1)
            } else {
                imageView.setImageResource(
                    ThemeUtils.getTypedValueByAttribute(
                        this@BinocularCamPlayBackPanelActivity,
                        UiR.attr.x
                    ).resourceId
                )
                textView.text = getString(R.string.Q0)
                subText.text = getString(R.string.R0)
            }
        }
        if (visible && CameraUIThemeUtils.getCurrentThemeResId() == UiR.style.k) {
            setDisplayHomeAsUpEnabled(UiR.drawable.thingsmart_back, null)
            mToolBar?.setBackgroundColor(Color.WHITE)
            titleTextView?.setTextColor(Color.BLACK)
        } else {
            setDisplayHomeAsUpEnabled(UiR.drawable.camera_back_arrow, null)
            mToolBar?.setBackgroundColor(Color.TRANSPARENT)
            titleTextView?.setTextColor(Color.WHITE)
        }
    }

    private fun showConnecting() {
        setPlaybackNoSdcardVisibility(false)
        binding.calendarView.isEnabled = true
    }

    /**
     * Portrait feeds the photo layout, animating only if it is not already animating. Landscape
     * shows the image view, hides it after 3000 ms under task 2096 and makes it clickable.
     */
    private fun showPhoto(filePath: String?, tipStr: String?) {
        if (isPortrait) {
            val animate = !binding.cameraPhotoLayout.isAnimationRunning()
            binding.cameraPhotoLayout.loadImage(filePath, tipStr, animate)
        } else {
            binding.cameraIvPhoto.loadImage(filePath)
            delayedTaskScheduler.postDelayed(
                2096, { hideSnapshotView() }, 3000
            )
            RXClickUtils.bindClick(binding.cameraIvPhoto, this)
        }
    }

    /**
     * Landscape layout: u1 keeps 16:9 and spans to the parent bottom with v1 to its right, l sits
     * right of j2 at the top, and Z hugs the sides and bottom. The timebar shrinks to 50 dp and
     * the download and landscape buttons are hidden.
     */
    private fun setFullScreenLayout() {

        if (operateWindowFullScreenFlag()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        findViewById<View>(R.id.a).let { it.gone() }
        binding.clFullScreenTooBar.visible()
        binding.rlTime.gone()
        ConstraintSet().also { constraintSet ->
            constraintSet.clone(binding.clContent)
            constraintSet.clear(R.id.u1)
            constraintSet.setDimensionRatio(R.id.u1, "16:9")
            constraintSet.connect(R.id.u1, 1, ConstraintSet.PARENT_ID, 1)
            constraintSet.connect(R.id.u1, 2, R.id.v1, 1)
            constraintSet.connect(R.id.u1, 3, R.id.a, 4)
            constraintSet.connect(R.id.u1, 4, ConstraintSet.PARENT_ID, 4)
            constraintSet.connect(R.id.v1, 1, R.id.u1, 2)
            constraintSet.connect(R.id.v1, 2, ConstraintSet.PARENT_ID, 2)
            constraintSet.connect(R.id.v1, 3, R.id.u1, 3)
            constraintSet.connect(R.id.l, 1, R.id.j2, 2)
            constraintSet.connect(R.id.l, 2, ConstraintSet.PARENT_ID, 2)
            constraintSet.connect(R.id.l, 3, ConstraintSet.PARENT_ID, 3)
            constraintSet.clear(R.id.Z)
            constraintSet.connect(R.id.Z, 1, ConstraintSet.PARENT_ID, 1)
            constraintSet.connect(R.id.Z, 2, ConstraintSet.PARENT_ID, 2)
            constraintSet.connect(R.id.Z, 4, ConstraintSet.PARENT_ID, 4)
            constraintSet.applyTo(binding.clContent)
        }
        binding.timebarLayout.layoutParams.also {
            it.height = DensityUtil.dip2px(50f)
            binding.timebarLayout.layoutParams = it
        }
        binding.cameraCloudController.setChildGone(R.id.x0, R.id.H0)
    }

    /**
     * The duration argument is not passed on; every message goes to the dialog controller's toast
     * with true.
     */
    private fun showToast(id: Int, duration: Int) {
        val msg = resources.getString(id)
        dialogController?.showToast(this, msg, true)
    }

    /**
     * Same permission check and request code as recording; the snapshot uses the rotation-based
     * media path.
     */
    private fun startSnapshot() {
        if (PermissionUtils.checkPermission(
                this@BinocularCamPlayBackPanelActivity,
                "android.permission.WRITE_EXTERNAL_STORAGE", 10
            )
        ) {

            viewModel.snapshot(
                this@BinocularCamPlayBackPanelActivity,
                MediaPathBuilder.build(rotateZ, mDevId)
            )
        }
    }

    private fun stopRecordRefresh() {
        binding.cameraRecordLy.stopRecordRefresh()
        binding.cameraRecordLy.gone()
        binding.cameraCloudController.setRecording(false)
        // Resets the record button's accessibility label after stopping.
        binding.cameraCloudController.getChild(R.id.D0).contentDescription = "thing_ipc_playback_recode_off"
    }

    private fun updatePlayPauseIcon(isPlaying: Boolean) {
        controllerBinding.ivPlayPause.setImageResource(if (isPlaying) R.drawable.cam_controller_icon_pause else R.drawable.cam_controller_icon_resume)
    }

    /**
     * The record button is usable only while playing; playing also stops the timebar from querying
     * new video data.
     */
    private fun updatePlayUIStatus(b: Boolean) {
        updatePlayPauseIcon(b)
        binding.cameraCloudController.setChildEnabled(b, R.id.D0)
        if (b) {
            binding.timebarView.setQueryNewVideoData(false)
        }
    }

    private fun scheduleFormatQuery(long: Long) {
        // Every format poll is posted under id 1025 so onDestroy can clear it with the other
        // delayed tasks.
        delayedTaskScheduler.postDelayed(1025, { querySdCardFormatPercent() }, long)
    }

    private fun querySdCardFormatPercent() {
        AppLogger.error(LOG_TAG, "querySdCardFormatPercent")
        viewModel.requestSDFormatPercent()
    }

    /**
     * Play/pause and mute only.
     */
    private fun setPlayControlsEnabled(enabled: Boolean) {
        binding.cameraCloudController.setChildEnabled(enabled, R.id.M0, R.id.K0)
    }

    private fun setFullScreenEnabled(enabled: Boolean) {
        binding.cameraCloudController.setHFullScreenEnable(enabled)
    }

    /**
     * Every status updates the shared play controls, only the first monitor updates
     * lastVideoPlayStatus and page-wide state, and only a selected monitor affects the capture
     * buttons.
     */
    private fun onVideoStatusChanged(
        index: Int,
        view: BinocularCamPlayBackMonitorView,
        status: VideoPlayStatus?
    ) {
        updateStatusForPlayback(status)
        if (index == 0) {
            lastVideoPlayStatus = status
            status?.let { onPlayVideoStatus(it) }
        }
        if (view.isSelected) {
            updateMonitorStatus(status)
        }
    }

}
