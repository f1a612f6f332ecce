/*
 * Notifications from the presenter to the editor page: progress and failure for converting and
 * downloading, each with its own show and hide dialog call. They also cover the tune list or its
 * failure, the overlay switch and the volumes, and which effect video plays, is removed or is
 * cancelled.
 */
package com.calverex.smart.ipc.panel.api.videoedit;

import java.util.ArrayList;

/** The video editor page, as its presenter tells it. */
public interface IVideoEditView {
    void onViewDownloadSuccess();

    void onViewEnableOverlayAudio(boolean enable);

    void onViewFetchOverlayAudioList(ArrayList<VideoEditBean> audioList);

    void onViewFetchOverlayAudioListFail();

    void onViewSetOriginAudioVolume(float volume);

    void onViewSetOverlayAudioVolume(float volume);

    void onViewStartPlayEffectVideo(String videoPath);

    void onViewRemoveVideoEffect(String videoPath);

    void onViewCancelVideoEffect(String videoPath, VideoEffectType effectType);

    void onViewConvertFail();

    void onViewSetOverlayAudioPath(String filePath, String audioName);

    void onViewConvertProgress(float progress);

    void onViewDownloadProgress(float progress);

    void onViewDownloadFail();

    void onViewShowConvertDialog();

    void onViewHideConvertDialog();

    void onViewShowDownloadDialog();

    void onViewHideDownloadDialog();
}
