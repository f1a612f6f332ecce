package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectEventBean;

import java.util.HashMap;
import java.util.List;

/**
 * The cloud storage page's presenter, between its view V and model M (E: the kind of event tag the page filters by).
 * The model answers on the presenter's handler; the presenter tells the view. Times are in seconds unless named
 * otherwise. A product's custom tab filters the recordings by the kinds of detected events chosen in its tag sheet.
 */
public interface ICameraCloudPresenter<V extends ICameraCloudView, M extends ICameraCloudModel, E> {
    /** The tag sheet was confirmed: the recordings are filtered by the chosen kinds. */
    void detectTagFilter(HashMap<DetectEventBean, Boolean> selection);

    /** A kind was checked or unchecked in the tag sheet (not yet confirmed). */
    void detectTagItemClick(boolean isSelected, DetectEventBean bean, HashMap<DetectEventBean, Boolean> selection);

    /** The handler the model answers on (the model is made with it). */
    SafeHandler getHandler();

    void attachMV(V view, M model);

    /** The recording to start with (seconds; -1: the chosen day's first). */
    void setTimeRangeBeanStartTime(int startTime);

    void onResume();

    void onPause();

    void onDestroy();

    void generateMonitor(Object monitor);

    int getSdkProvider();

    void getShareControlPermission();

    /** Whether the user may manage the camera's cloud recordings (record, download, delete). */
    boolean getPermission();

    CloudVideoPlayStatus.PlayStatus getPlayState();

    boolean isRequestMotionDetect();

    boolean isRecording();

    long getCurrentPlayTimestamp();

    int getLastMultiple();

    List<CloudDayBean> getCloudDays();

    CloudDayBean getCurrentCloudBean();

    void selectCloudDay(CloudDayBean day);

    void playByTimePieceData(TimePieceBean timePiece);

    /** Plays an event of the day's list from its start. */
    void playByTimeRangeData(TimeRangeBean timeRange);

    /** The AI tags' checks confirmed: the recordings are filtered by the checked kinds (none checked: all). */
    void aiTagFilter(HashMap<AIDetectEventBean, Boolean> selection);

    /** An AI tag was tapped in the tag sheet (isSelected: its check before the tap), not yet confirmed. */
    void aiTagItemClick(boolean isSelected, AIDetectEventBean tag, HashMap<AIDetectEventBean, Boolean> selection);

    void videoViewClick(boolean isPortrait);

    void pauseVideo();

    void resumeVideo();

    void pauseOrResumeVideo();

    void retry();

    void switchMuteValue();

    void setPlayCloudDataSpeed(int speed);

    void snapshotClick();

    void snapshotSilence(OperationDelegateCallBack callBack);

    void handleRecordClick();

    void stopCloudRecordLocalMP4();

    void startCloudDataDownload(long startTime, long endTime);

    void cancelDownload();

    void deleteToday(CloudDeleteStatus.IDeleteStatusListener listener);

    void deleteSelect(long startTime, long endTime, CloudDeleteStatus.IDeleteStatusListener listener);

    void getCloudStorageUrl(long homeId);

    void getCloudUrls(long startTime, long endTime);

    void goAIDetectConfig(long homeId);

    /** The camera's AI detection settings, as the model loaded them (null before). */
    AIDetectConfigBean getAIDetectConfigBean();

    /** The AI event kinds chosen in the tag sheet, as the model keeps them. */
    String getSelectedAiCodes();

    boolean getMotionSwitch();

    boolean isDPSupportByCode(String dpCode);

    /** The kind of device the storage panel was opened for (extra bizType: camera, doorLock). */
    void setBizType(String bizType);

    boolean isDoorLockBizType();

    /** The product's customization of the cloud tab, which the storage panel hands in. */
    void setCustomListener(ICameraStorageCustomListener customListener);

    ICameraStorageCustomListener getCloudCustomListener();

    String getDevId();

    /** False once the device's sharer withholds watching. */
    boolean hasWatchPermission();

    /** Whether the page's first data requests went out. */
    boolean isRequestData();

    void setRequestData(boolean requestData);

    void queryBannerInfo(String devId);

    /** Back in front: resumes a video the user did not pause. */
    void tryPlayCloudDataFromBackground();

    boolean isSupportAov();
}
