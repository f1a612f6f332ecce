/*
 * Presenter over IVideoEditModel and IVideoEditView. Many of its methods share a name with the
 * model's, such as cancelEditVideo, the audio switches and volumes, the ids and the caches.
 * Playing, pausing and stopping the video, choosing or removing an effect, and downloading the
 * edit belong to it alone and take no callback.
 */
package com.calverex.smart.ipc.panel.api.videoedit;

import android.content.Context;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;

/** The video editor page's presenter: what the page and its assists ask of it. */
public interface IVideoEditPresenter extends IBasePresenter<IVideoEditModel, IVideoEditView> {
    void cancelEditVideo();

    void closeOverlayAudio();

    void createCacheDir(Context context);

    void downloadOverlayAudio(Context context, String fileUrl, String cachePath, VideoEditOperationCallback callback);

    void downloadVideo(Context context, String destPath, String newVideoName);

    void editVideo(Context context, boolean enableKeepAudio, String srcPath, String destPath, VideoEffectType type, VideoEditOperationCallback callback, VideoEditProgressCallback progressCallback);

    void enableOriginAudio(boolean enable);

    void enableOverlayAudio(boolean enable);

    /**
     * Takes no callback, unlike the model's fetchOverlayAudioList; IVideoEditView has
     * onViewFetchOverlayAudioList and onViewFetchOverlayAudioListFail for a list or a failure.
     */
    void fetchOverlayAudioList();

    String getHomeId();

    float getOriginAudioVolume();

    String getOverlayAudioCache();

    float getOverlayAudioVolume();

    long getStockId();

    String getVideoCache();

    boolean hasOriginAudio();

    boolean isEnableOriginAudio();

    boolean isEnableOverlayAudio();

    void pauseVideo();

    void removeVideoEffect();

    void selectVideoEffect(Context context, VideoEffectType type);

    void setHomeId(String homeId);

    void setOriginAudioVolume(float volume);

    void setOriginVideoData(String path);

    /**
     * Takes the tune's name besides its path, as IVideoEditView's onViewSetOverlayAudioPath does,
     * whereas the model's setter takes only the path.
     */
    void setOverlayAudioFilePath(String path, String name);

    void setOverlayAudioVolume(float volume);

    void setStockId(long stockId);

    void startVideo(String path);

    void stopVideo();
}
