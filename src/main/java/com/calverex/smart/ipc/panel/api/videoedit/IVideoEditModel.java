/*
 * Holds the video editor's state as getter and setter pairs: the playing file, the effect and its
 * model, the two audio tracks' switches and volumes, and the home and stock ids. Beside these are
 * the asynchronous steps of downloading, fetching the model and tune list, and editing. Each
 * asynchronous step reports its end through a VideoEditOperationCallback, and editing also reports
 * progress.
 */
package com.calverex.smart.ipc.panel.api.videoedit;

import android.content.Context;

/**
 * The video editor's state and work: the playing file and effect, the files made for each effect, the effect's
 * model, the audio settings, the cloud's file lists and the downloads.
 */
public interface IVideoEditModel {
    void cancelEditVideo();

    void createCacheDir(Context context);

    void downloadFile(Context context, String uri, String dstPath, VideoEditOperationCallback callback);

    /**
     * opCallback receives the edit's end and editCallback its progress; effectType names the
     * effect, and edit is a flag passed as it stands.
     */
    void editVideo(Context context, boolean edit, String filePath, String maskFilePath, VideoEffectType effectType, VideoEditOperationCallback opCallback, VideoEditProgressCallback editCallback);

    void enableOriginAudio(boolean enable);

    void enableOverlayAudio(boolean enable);

    void fetchModel(VideoEditOperationCallback callback);

    void fetchOverlayAudioList(VideoEditOperationCallback callback);

    String getCurrentModelDownloadUrl();

    String getCurrentModelName();

    String getCurrentModelPath();

    String getCurrentPlayingVideoPath();

    VideoEffectType getCurrentVideoEffectType();

    String getHomeId();

    String getModelCache();

    float getOriginAudioVolume();

    String getOverlayAudioCache();

    String getOverlayAudioFilePath();

    float getOverlayAudioVolume();

    long getStockId();

    String getVideoCache();

    /**
     * Paired with putVideoFilePathByType, which keeps one file path for each VideoEffectType.
     */
    String getVideoFilePathByType(VideoEffectType type);

    boolean hasOriginAudio();

    boolean isEnableOriginAudio();

    boolean isEnableOverlayAudio();

    void putVideoFilePathByType(VideoEffectType type, String filePath);

    void setCurrentModelDownloadUrl(String url);

    void setCurrentModelName(String name);

    void setCurrentModelPath(String modelFilePath);

    void setCurrentPlayingVideoPath(String filePath);

    void setCurrentVideoEffectType(VideoEffectType type);

    void setHomeId(String homeId);

    void setOriginAudioVolume(float volume);

    void setOriginVideoData(String filePath);

    void setOverlayAudioFilePath(String musicFile);

    void setOverlayAudioVolume(float volume);

    void setStockId(long stockId);
}
