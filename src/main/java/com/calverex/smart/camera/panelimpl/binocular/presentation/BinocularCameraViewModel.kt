/*
 * Runs SD card playback for a two-lens camera by sending each page command to one playback
 * presenter per lens and gathering their reports into live data the page observes. Each lens
 * model's presenter reports back here through the model's IPlayBackView delegation, except play
 * states, which the model keeps for its own monitor. Commands pick their targets in one of three
 * ways: every lens, the acting lenses, or only the first lens for card-wide work. Nothing acts
 * until initialize has built the lens models, and onCleared destroys their presenters.
 */
package com.calverex.smart.camera.panelimpl.binocular.presentation

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.camera.panelimpl.binocular.data.model.BinocularSubCamPlaybackModel
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.ipc.panel.api.playback.contract.IBinocularPlayBackVM
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView
import unnamed.CapacityFormatter

/**
 * The binocular camera's SD card playback (BinocularCamPlayBackPanelActivity): one playback model a lens (the
 * camera's sub-devices, in the SDK's order), each on the single playback's presenter. A day, pause and retry go to
 * every lens; snapshot, recording and sound to the selected lenses (the first when none is); the month's days, the
 * download, the deletion and the SD card's format to the camera's card through the first lens. What the lenses'
 * presenters report is handed to the page by live data; each lens's play states go to its own monitor.
 */
class BinocularCameraViewModel(
    private val devId: String,
    private val startTime: Int,
    private val lifecycle: Lifecycle
) : ViewModel(), IBinocularPlayBackVM, IPlayBackView {

    /** What the page offers for the camera: the event filter and the download. */
    class PlayBackConfig(val isSupportEventFilter: Boolean, val isSupportDownload: Boolean)

    /**
     * Filled by initialize in the SDK's sub-device order. The first entry is the card-wide lens,
     * so changing this order changes which lens handles the calendar, deletion, formatting and
     * format progress. While it is empty, every command does nothing.
     */
    private val subCams = ArrayList<BinocularSubCamPlaybackModel>()
    /**
     * Set only by onCleared and reported back to the presenters as isActivityFinishing.
     */
    private var cleared = false

    private val devOnlineStatus = MutableLiveData<CameraDevOnlineStatus>()
    private val devSleepStatus = MutableLiveData<Boolean>()
    private val dateList = MutableLiveData<List<PlayBackDateBean?>>()
    private val sdcardFormatPercent = MutableLiveData<Pair<Boolean, Int>>()
    private val calendarData = MutableLiveData<Map<String, List<String>>>()
    private val downLoadStatus = MutableLiveData<PlayBackDownLoadStatus>()
    private val recVideoFrameInfo = MutableLiveData<Pair<Boolean, Long>>()
    private val muteStatus = MutableLiveData<Pair<Boolean, Boolean>>()
    private val wakeUpDev = MutableLiveData<Boolean>()
    private val snapShootResult = MutableLiveData<Pair<Boolean, String?>>()
    private val deleteResult = MutableLiveData<Boolean>()
    private val sdcardFormat = MutableLiveData<Pair<Boolean, String?>>()
    private val recordStatus = MutableLiveData<PlayBackRecordStatus>()
    private val playBackConfig = MutableLiveData<PlayBackConfig>()

    /**
     * Only resume and pause are passed on, and they go to every lens's presenter. initialize adds
     * this observer and onCleared removes it.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> subCams.forEach { it.presenter.onResume() }
            Lifecycle.Event.ON_PAUSE -> subCams.forEach { it.presenter.onPause() }
            else -> {}
        }
    }

    /** Makes the lenses' models, each starting at the page's start time, and follows the page's resume and pause. */
    fun initialize() {
        // A null sub-device list leaves subCams empty. Each model gets this view model as its
        // host, so its presenter's reports, apart from play states, land in the overrides at the
        // end of the class.
        ThingHomeSdk.getDataInstance().getSubDeviceBean(devId)?.forEach {
            subCams.add(BinocularSubCamPlaybackModel(it.devId, this))
        }
        subCams.forEach { it.presenter.initStartTime(startTime, false) }
        // The page's options come from the first lens alone. With no lenses, playBackConfig never
        // gets a value.
        subCams.firstOrNull()?.presenter?.let {
            playBackConfig.value = PlayBackConfig(it.isSupportEventFilter, it.isSupportDownload)
        }
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onCleared() {
        // cleared is set before the presenters are destroyed, so any report made during their
        // teardown already sees isActivityFinishing as true.
        cleared = true
        lifecycle.removeObserver(lifecycleObserver)
        subCams.forEach { it.presenter.onDestroy() }
    }

    fun subCamModels(): List<BinocularSubCamPlaybackModel> = subCams

    /**
     * Returns the selected lenses in list order, or just the first lens when none is selected. It
     * is empty only when there are no lenses. Example: lenses A and B with only B selected give
     * [B]; with none selected they give [A].
     */
    private fun actingCams(): List<BinocularSubCamPlaybackModel> =
        subCams.filter { it.selected }.ifEmpty { subCams.take(1) }

    val quickPlayConfig: QuickPlayBackConfigBean?
        get() = subCams.firstOrNull()?.presenter?.quickPlayConfig

    /**
     * True while any lens records, whether it is selected or not.
     */
    fun isRecording(): Boolean = subCams.any { it.presenter.isRecording }

    fun getPlayBackCalendarDataFromMonth(showLoading: Boolean, year: Int, month: Int) {
        subCams.firstOrNull()?.presenter?.getPlayBackCalendarDataFromMonth(showLoading, year, month)
    }

    fun startPlayBack(day: String?, byChoose: Boolean) {
        subCams.forEach { it.presenter.startPlayBack(day, byChoose) }
    }

    fun playBackPauseOrResume(pause: Boolean) {
        subCams.forEach { it.presenter.playBackPauseOrResume(pause) }
    }

    fun retryPlay() {
        subCams.forEach { it.presenter.retryPlay() }
    }

    fun switchMute() {
        actingCams().forEach { it.presenter.switchMute() }
    }

    /** Each acting lens's snapshot goes to its own folder. */
    fun snapshot(context: Context, rotation: Int) {
        // Each lens's snapshot path is built from its own devId, so the pictures of two selected
        // lenses never share a folder.
        actingCams().forEach { it.presenter.snapshot(context, rotation, CapacityFormatter.getSnapshotPath(it.devId)) }
    }

    /** The first acting lens records into the given folder, another into its own folder. */
    fun startVideoRecord(context: Context, rotation: Int, directory: String, fileName: String) {
        // Example: with A and B both selected, A records into directory and B into
        // CapacityFormatter.getRecordPath(B's devId). Both use the same fileName.
        actingCams().forEachIndexed { i, cam ->
            val dir = if (i == 0) directory else CapacityFormatter.getRecordPath(cam.devId)
            cam.presenter.startVideoRecord(context, rotation, dir, fileName)
        }
    }

    override fun stopRecordVideo() {
        // Stops every recording lens, not only the acting ones. A recording started before the
        // selection changed therefore still ends.
        subCams.filter { it.presenter.isRecording }.forEach { it.presenter.stopRecordVideo(true) }
    }

    override fun deleteCurrentDayData() {
        subCams.firstOrNull()?.presenter?.deleteCurrentDayData()
    }

    override fun startDownload(startTime: Long, stopTime: Long) {
        // Only one lens downloads, the first acting one, even when two are selected.
        actingCams().firstOrNull()?.presenter?.startDownload(startTime, stopTime)
    }

    override fun stopDownLoad() {
        // Stops any lens that is downloading, whatever the current selection is.
        subCams.filter { it.presenter.isDownloading }.forEach { it.presenter.stopDownLoad() }
    }

    override fun formatSdCard() {
        subCams.firstOrNull()?.presenter?.formatSdCard()
    }

    fun requestSDFormatPercent() {
        subCams.firstOrNull()?.presenter?.requestSDFormatPercent()
    }

    fun devOnlineStatusLiveData(): LiveData<CameraDevOnlineStatus> = devOnlineStatus
    fun devSleepStatusLiveData(): LiveData<Boolean> = devSleepStatus
    fun dateListLiveData(): LiveData<List<PlayBackDateBean?>> = dateList
    fun sdcardFormatPercentLiveData(): LiveData<Pair<Boolean, Int>> = sdcardFormatPercent
    fun calendarDataLiveData(): LiveData<Map<String, List<String>>> = calendarData
    fun downLoadStatusLiveData(): LiveData<PlayBackDownLoadStatus> = downLoadStatus
    fun recVideoFrameInfoLiveData(): LiveData<Pair<Boolean, Long>> = recVideoFrameInfo
    fun muteStatusLiveData(): LiveData<Pair<Boolean, Boolean>> = muteStatus
    fun wakeUpDevLiveData(): LiveData<Boolean> = wakeUpDev
    fun snapShootResultLiveData(): LiveData<Pair<Boolean, String?>> = snapShootResult
    fun deleteResultLiveData(): LiveData<Boolean> = deleteResult
    fun sdcardFormatLiveData(): LiveData<Pair<Boolean, String?>> = sdcardFormat
    fun recordStatusLiveData(): LiveData<PlayBackRecordStatus> = recordStatus
    fun playBackConfigLiveData(): LiveData<PlayBackConfig> = playBackConfig

    private fun <T> MutableLiveData<T>.put(value: T) {
        // On the main thread the value is set at once, so observers see it before this call
        // returns. From other threads postValue hands it to the main thread later, and several
        // quick posts may reach observers only as the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    // The lenses' presenters report here (IPlayBackView); each lens's model takes its play states itself.

    override fun isActivityFinishing(): Boolean = cleared
    /**
     * Always reports portrait to the presenters, whatever the screen's real orientation is.
     */
    override fun isPortrait(): Boolean = true
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun noShareControl() {}
    override fun onHasWatchPermission(has: Boolean) {}
    override fun onHasControlPermission(has: Boolean) {}
    override fun onDeviceOnlineStatus(status: CameraDevOnlineStatus) = devOnlineStatus.put(status)
    /**
     * Empty on purpose: play states never reach the host, because each lens model overrides this
     * report for itself.
     */
    override fun onPlayVideoStatus(status: VideoPlayStatus) {}
    /**
     * A null map becomes an empty map, so observers of calendarData never receive null.
     */
    override fun onPlayBackCalendarDataFromMonth(dataMap: Map<String, List<String>>?) = calendarData.put(dataMap ?: emptyMap())
    /**
     * A null list becomes an empty list. Each lens's date list overwrites the last, so the page
     * sees whichever lens reported most recently.
     */
    override fun onPlayBackDateList(dateList: List<PlayBackDateBean>?) = this.dateList.put(dateList ?: emptyList())
    override fun onRecVideoFirstFrame() {}
    /**
     * Frame time info from every lens lands in the same live data, so the most recent report wins.
     */
    override fun onRecVideoFrameInfo(showOsd: Boolean, timeInSecond: Long) = recVideoFrameInfo.put(Pair(showOsd, timeInSecond))
    override fun onRecordStatus(recordStatus: PlayBackRecordStatus) = this.recordStatus.put(recordStatus)
    override fun onSnapShootResult(isSuccess: Boolean, photoPath: String?) = snapShootResult.put(Pair(isSuccess, photoPath))
    override fun onMuteStatus(isSupport: Boolean, isMute: Boolean) = muteStatus.put(Pair(isSupport, isMute))
    override fun onPlayBackSpeed(speed: PlayVideoSpeed?) {}
    override fun onDownLoadResult(status: PlayBackDownLoadStatus) = downLoadStatus.put(status)
    /**
     * Publishes the result and returns null to the presenter.
     */
    override fun onDeleteDataResult(isSuccess: Boolean): String? {
        deleteResult.put(isSuccess)
        return null
    }
    override fun onDevSleepStatus(sleep: Boolean) = devSleepStatus.put(sleep)
    override fun onWakeUpDev(isSuccess: Boolean) = wakeUpDev.put(isSuccess)
    override fun onSdcardFormat(isSuccess: Boolean, message: String?) = sdcardFormat.put(Pair(isSuccess, message))
    /**
     * The pair holds whether the progress query succeeded and the percent reached. It comes from
     * the first lens only, since only that lens is asked.
     */
    override fun onSdcardFormatPercent(isSuccess: Boolean, percent: Int) = sdcardFormatPercent.put(Pair(isSuccess, percent))
    override fun onSupportEventInfo(isSuccess: Boolean, eventList: ArrayList<PlayBackSupportEventBean>?) {}
    override fun onMaxScaleFactor(maxScaleFactor: Float) {}
    override fun hasBuycloudStorage(hasStorage: Boolean) {}
    override fun isAOVRecord(isAov: Boolean) {}
    override fun onBannerInfoSuccess(bean: CameraCloudBannerBean?) {}
    override fun onBannerInfoFail(bean: CameraCloudBannerBean?) {}
}
