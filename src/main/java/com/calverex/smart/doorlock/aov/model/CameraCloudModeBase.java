package com.calverex.smart.doorlock.aov.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.camerasdk.bean.ThingAudioFrameInfo;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import unnamed.CameraCloudModel;

/**
 * The door lock camera's cloud model base: the camera cloud model (CameraCloudModel: share permissions, AI tags,
 * frames and the page's state) with the door lock's own lists, which the cloud panel's presenter reads through the
 * model's members, and the steps a door lock model fills in (its *Impl hooks and getDetectEventList).
 */
public abstract class CameraCloudModeBase extends CameraCloudModel {
    /**
     * The presenter's handler and the play state, as this package's players and callbacks reach them (the camera
     * model's own, in another package, they can't): the same handler, and the state getPlayState tells.
     */
    protected final SafeHandler mHandler;
    protected CloudVideoPlayStatus.PlayStatus playState = CloudVideoPlayStatus.PlayStatus.NONE;
    protected final List<CloudDayBean> cloudDayList = new ArrayList<>();
    /** The day's event ranges as the cloud gave them; timeRangeList is what the list shows. */
    protected final List<TimeRangeBean> originTimeRangeList = new ArrayList<>();
    protected List<CloudTimeRangeGroupBean> timeRangeInfo = new ArrayList<>();
    protected boolean isTimeRangeLoading;
    /** The piece the player starts from: the day's first, or the one the page chose. */
    protected TimePieceBean selectedTimePiece;
    protected boolean isPaused;
    protected boolean isRecording;
    protected int playSpeed = 1;
    private final DetectConfigBean detectConfigBean = new DetectConfigBean();

    public CameraCloudModeBase(Context context, String devId, SafeHandler safeHandler) {
        super(context, devId, safeHandler);
        this.mHandler = safeHandler;
    }

    protected abstract void getCloudStorageDayListImpl(int type);

    protected abstract void getCloudStorageStateImpl();

    protected abstract void getTimeLineInfoImpl(long startTime, long endTime);

    /** The day's detected events between two times (seconds). */
    protected abstract void getDetectEventList(long startTime, long endTime);

    @Override
    public void getCloudStorageDayList(int type) {
        getCloudStorageDayListImpl(type);
    }

    @Override
    public void getCloudStorageState() {
        getCloudStorageStateImpl();
    }

    @Override
    public void getTimeLineInfo(long startTime, long endTime) {
        getTimeLineInfoImpl(startTime, endTime);
    }

    @Override
    public void getMotionDetectByRange(long startTime, long endTime) {
        getDetectEventList(startTime, endTime);
    }

    /** The player's audio frame with its info; no door lock model plays audio by itself. */
    public void onReceiveAudioBufferData(ThingAudioFrameInfo frameInfo) {
    }

    /** The model's device was replaced by another (its new id). */
    public void onDevIdChanged(String devId) {
    }

    /** The end (milliseconds) of the day the moment falls in, in the time zone: playback runs to there. */
    protected long calculateEndTime(long startMillis, TimeZone timeZone) {
        return getNextDayStart(startMillis, timeZone);
    }

    /** The event ranges grouped by their hour in the camera's time zone, as the event list shows them. */
    protected List<CloudTimeRangeGroupBean> buildTimeRangeInfo(List<TimeRangeBean> ranges) {
        return groupTimeRanges(ranges);
    }

    @Override
    public CloudVideoPlayStatus.PlayStatus getPlayState() {
        return playState;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playState = CloudVideoPlayStatus.PlayStatus.NONE;
    }

    @Override
    public List<CloudDayBean> getCloudStorageDays() {
        return cloudDayList;
    }

    @Override
    public List<CloudTimeRangeGroupBean> getTimeRangeGroupList() {
        return timeRangeInfo;
    }

    @Override
    public void clearTimeRangeData() {
        super.clearTimeRangeData();
        originTimeRangeList.clear();
    }

    @Override
    public DetectConfigBean getDetectConfigBean() {
        return detectConfigBean;
    }

    @Override
    public boolean isRequestMotionDetect() {
        return isTimeRangeLoading;
    }

    @Override
    public TimePieceBean getWaitingTimePiece() {
        return selectedTimePiece;
    }

    @Override
    public void setWaitingTimePiece(TimePieceBean timePieceBean) {
        selectedTimePiece = timePieceBean;
    }

    @Override
    public boolean isClickPause() {
        return isPaused;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public int getLastMultiple() {
        return playSpeed;
    }
}
