/*
 * Declares what a cloud storage model offers: life-cycle hooks, requests for the camera's days,
 * recordings and detected events, and controls for playback, speed, sound, snapshots, local
 * recording, download and deletion. The request methods return void. Getters with matching names,
 * such as getCloudStorageDays beside getCloudStorageDayList, take no arguments.
 */
package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectConfigBean;

import java.util.List;

/**
 * The cloud storage panels' model (unnamed.CameraCloudModel and its door lock variant): the camera's cloud storage
 * days, recordings and events, their playback, download, recording and deletion. The members are the ones the model
 * gives its presenter; its answers reach the presenter's handler.
 */
public interface ICameraCloudModel {
    /**
     * ICameraCloudPresenter declares the same resume, pause and destroy methods.
     */
    void onResume();

    void onPause();

    void onDestroy();

    void generateMonitor(Object monitor);

    void initCloudCamera();

    int getSdkProvider();

    boolean isSupportAov();

    boolean isDPSupportByCode(String dpCode);

    boolean getMotionSwitch();

    void getShareControlPermission();

    void getCloudStorageState();

    /**
     * Takes a home id, as do the presenter's getCloudStorageUrl and goAIDetectConfig.
     */
    void getCloudStorageUrl(long homeId);

    void getBannerInfo(String devId);

    void getCloudStorageDayList(int type);

    List<CloudDayBean> getCloudStorageDays();

    CloudDayBean getCurrentCloudBean();

    /**
     * Paired with getCurrentCloudBean. The presenter's selectCloudDay takes the same CloudDayBean
     * type.
     */
    void setCurrentCloudBean(CloudDayBean cloudDayBean);

    /**
     * Times here are long, as in getTimeLineInfo, getMotionDetectByRange and
     * startCloudDataDownload.
     */
    void getCloudUrls(long startTime, long endTime);

    void getTimeLineInfo(long startTime, long endTime);

    void getMotionDetectByRange(long startTime, long endTime);

    void getMotionDetectLocalByAITag();

    void getMotionDetectLocalByDetectTag();

    void queryAITagList();

    String getSelectedAiCodes();

    AIDetectConfigBean getAIDetectConfigBean();

    List<AITimePieceBean> getmAITimePieceList();

    DetectConfigBean getDetectConfigBean();

    List<TimePieceBean> getmTimePieceList();

    List<TimeRangeBean> getmTimeRangeList();

    List<CloudTimeRangeGroupBean> getTimeRangeGroupList();

    void clearTimeRangeData();

    /**
     * isRequestData and setRequestData form a flag pair that the presenter also declares under the
     * same names.
     */
    boolean isRequestData();

    void setRequestData(boolean requestData);

    boolean isRequestMotionDetect();

    TimePieceBean getWaitingTimePiece();

    void setWaitingTimePiece(TimePieceBean timePieceBean);

    String getEncryptKey();

    CloudVideoPlayStatus.PlayStatus getPlayState();

    /**
     * Unlike every other span in this interface, start and end are int here, so a long timestamp
     * has to be narrowed before the call.
     */
    void playCloudDataWithStartTime(int startTime, int endTime, boolean isEvent);

    void pausePlayCloudVideo(boolean isClickPause);

    boolean isClickPause();

    void resumePlayCloudVideo();

    void stopPlayCloudVideo();

    void stopPlayCloudVideoWithoutCall();

    void tryPlayCloudDataFromBackground();

    long getCurrentPlayTimestamp();

    void setCurrentPlayTimestamp(long timestamp);

    int getLastMultiple();

    void setPlayCloudDataSpeed(int speed);

    int getMuteValue();

    void setMuteValue(int mute);

    void switchMuteValue();

    void setPauseMute();

    void setResumeMute();

    /**
     * Takes no callback, unlike snapshotSilence below, which is given an
     * OperationDelegateCallBack.
     */
    void snapshot();

    void snapshotSilence(OperationDelegateCallBack callBack);

    boolean isRecording();

    void startCloudRecordLocalMP4();

    void stopCloudRecordLocalMP4();

    boolean isDownloading();

    void startCloudDataDownload(long startTime, long endTime);

    /**
     * Takes no span, so it cannot name which download it ends.
     */
    void stopCloudDataDownload();

    /**
     * One method covers deleting a whole day and deleting a chosen span, and the flag tells the
     * two apart. The presenter declares deleteToday and deleteSelect for these.
     */
    void deleteSelectCloudData(boolean allDay, long startTime, long endTime);
}
