/*
 * Lists the callbacks the cloud presenter makes on its page: updates for the day list, the event
 * list and its groups, the timeline rulers and the tag filters. It also lists reports of playback,
 * sound, speed, snapshots, local recording, download, deletion and permissions. Every method
 * returns void. Status changes arrive as CloudVideoPlayStatus, CloudRecordStatus and
 * CloudDownLoadStatus objects, and deletion arrives as a DeleteStatus with a message.
 */
package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectConfigBean;

import java.util.List;

/** The cloud storage page, as its presenter tells it its model's results (times in seconds unless named otherwise). */
public interface ICameraCloudView {
    void onBannerInfo(CameraCloudBannerBean bean);

    void showAICloudDialog(String time);

    /**
     * updateAITag and updateDetectTag each come in two forms, one carrying the config and one with
     * no argument.
     */
    void updateAITag(AIDetectConfigBean config);

    void updateAITag();

    void updateDetectTag();

    void updateDetectTag(DetectConfigBean config);

    void updateAITimerRuler(List<AITimePieceBean> aiTimes);

    /**
     * Takes a long start time alongside the pieces, while updateAITimerRuler takes only its list.
     */
    void updateTimerRuler(List<TimePieceBean> timePieces, long startTime);

    void setAISwitchState(int flag);

    void onMuteStatus(boolean success, int currentMode);

    void onRecordStatus(CloudRecordStatus status);

    /** The played frame's time (seconds), or a failure. */
    void onViewFrameInfo(boolean success, long stamp, boolean isWifiDevice);

    void onVideoPlayStatus(CloudVideoPlayStatus status);

    void onRecVideoFirstFrame();

    void onSnapShotResult(boolean success, boolean fromEdit, String path);

    void onSpeedPlay(boolean success, int speed);

    void loadingDialog(boolean show);

    void onDeleteStatus(CloudDeleteStatus.DeleteStatus status, String message);

    /** The page's state when it shows no recordings: the cloud service's or the day list's status code. */
    void showNoCloudDataView(int status);

    void showNoPermission();

    void showPlayPreviewBubble(boolean showTip, int frameType, String left, String content);

    /**
     * Each group is a CloudTimeRangeGroupBean holding its own TimeRangeBean list, passed beside
     * the flat timeRanges list.
     */
    void updateTimeRangeListView(List<TimeRangeBean> timeRanges, List<CloudTimeRangeGroupBean> groups, String currentDay);

    /**
     * The selected day arrives both as its index in cloudDays and as the bean itself.
     */
    void updateDayListView(int currentPosition, CloudDayBean currentDay, List<CloudDayBean> cloudDays);

    void onCloudStorageUrl(boolean success, String url);

    /**
     * Control and watch rights are reported by separate calls.
     */
    void onHasControlPermission(boolean hasControl);

    void onHasWatchPermission(boolean hasWatch);

    void onDownLoadStatus(CloudDownLoadStatus status);

    /**
     * Passes three flags in one call: whether the controls show, whether a recording runs, and
     * whether the screen is landscape.
     */
    void onVideoViewClick(boolean controlsVisible, boolean isRecording, boolean isLandscape);

    void onRecordType(int recordType);
}
