/*
 * Holds the state of a video-edit session and turns it into engine, network and file operations.
 * createCacheDir must run first: it builds the engine and business objects that editing,
 * cancelling, list fetching and onDestroy use, and it prepares the music, video and model cache
 * folders. The setters record the playing video, effect type, per-effect output paths, model path
 * and audio settings, which editVideo reads to build engine options. downloadFile tracks one
 * in-flight call per URL in downloadCalls, and FileDownloadCallback's tasks remove each entry when
 * the call finishes.
 */
package unnamed;

import android.content.Context;
import android.media.MediaExtractor;
import android.os.Environment;
import android.text.TextUtils;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.panelimpl.videoedit.model.VideoEditBusiness;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseModel;
import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditModel;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditBean;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditOperationCallback;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditProgressCallback;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEffectType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class VideoEditModelImpl extends BaseModel implements IVideoEditModel {
    private String currentPlayingVideoPath;
    private VideoEffectType currentVideoEffectType = VideoEffectType.VIDEO_EFFECT_TYPE_NONE;
    /**
     * Holds the output file for each effect type; setOriginVideoData stores the source file under
     * VIDEO_EFFECT_TYPE_NONE.
     */
    private final HashMap<VideoEffectType, String> videoFilePathByType = new HashMap<>();
    private VideoEditEngine videoEditEngine;
    /**
     * Package-visible so that DownloadFailureTask and DownloadResultTask can remove a finished
     * URL. It is keyed by request URL, not destination path, and downloadFile uses it to skip a
     * URL already in flight.
     */
    final HashMap<String, Call> downloadCalls = new HashMap<>();
    private VideoEditBusiness videoEditBusiness;
    private String homeId;
    private String overlayAudioFilePath;
    private String overlayAudioCache;
    private String videoCache;
    /**
     * stockId and homeId are passed to each list fetch, so both must be set before fetchModel or
     * fetchOverlayAudioList is called.
     */
    private long stockId;
    private String currentModelPath;
    private String currentModelName;
    private String modelCache;
    private String currentModelDownloadUrl;

    // 背景音乐状态管理
    private boolean originAudioEnabled = true;
    /**
     * By default the source audio is on and the overlay audio is off, with both volumes at 0.5.
     * editVideo halves the volumes, and the getters report 0 for a disabled track.
     */
    private boolean overlayAudioEnabled = false;
    private float originAudioVolume = 0.5f;
    private float overlayAudioVolume = 0.5f;

    @Override
    public void attach(androidx.lifecycle.LifecycleOwner owner) {
        super.attach(owner);
    }

    @Override
    public void cancelEditVideo() {
        CameraLogger.info("[VideoEdit]VideoEditModel", "cancelEditVideo");
        videoEditEngine.cancel();
    }

    @Override
    public void createCacheDir(Context context) {
        // Creates the engine and business objects that the other operations call, so this method
        // must run before any of them.
        videoEditEngine = new VideoEditEngine(context);
        videoEditBusiness = new VideoEditBusiness();
        // All three cache folders are created under the app's external Downloads directory, for
        // example under VideoEdit/music.
        File files = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File bgMusic = new File(files.getAbsoluteFile(), "VideoEdit/music/");
        if (!bgMusic.exists()) {
            bgMusic.mkdirs();
        }
        this.overlayAudioCache = bgMusic.getAbsolutePath();
        File video = new File(files.getAbsoluteFile(), "VideoEdit/video/");
        if (!video.exists()) {
            video.mkdirs();
        }
        this.videoCache = video.getAbsolutePath();
        File modelFile = new File(files.getAbsoluteFile(), "VideoEdit/model/");
        if (!modelFile.exists()) {
            modelFile.mkdirs();
        }
        this.modelCache = modelFile.getAbsolutePath();
        CameraLogger.info("[VideoEdit]VideoEditModel", "createCacheDir,BGMusicCache=" + overlayAudioCache + ",VideoCache=" + videoCache +
                ",mModelCache=" + modelCache);
    }

    @Override
    public void downloadFile(Context context, String uri, String dstPath, VideoEditOperationCallback callback) {
        // A file already at dstPath counts as downloaded and succeeds at once with no request.
        // FileDownloadCallback writes to a .tmp side file, so this check only sees finished
        // downloads.
        File file = new File(dstPath);
        if (file.isFile() && file.exists()) {
            CameraLogger.info("[VideoEdit]VideoEditModel", "downloadFile, file has exist,uri=" + uri + " ,dstPath=" + dstPath);
            if (callback != null) {
                callback.onSuccess(dstPath);
            }
            return;
        }

        // For a URL already in flight, the method returns without calling this callback; only the
        // first caller's callback receives the result.
        if (downloadCalls.containsKey(uri)) {
            CameraLogger.info("[VideoEdit]VideoEditModel", "downloadFile, downloading file,uri=" + uri + " ,dstPath=" + dstPath);
            return;
        }

        CameraLogger.info("[VideoEdit]VideoEditModel", "downloadFile, uri=" + uri + ",dstPath=" + dstPath);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(uri);
        // Derives a client from the shared one with 60-second read, write and connect timeouts,
        // leaving the shared client's settings untouched.
        Call call = ThingSmartNetWork.getOkHttpClient().newBuilder()
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .build().newCall(builder.build());
        // The call is registered before it is enqueued, so the completion tasks have an entry to
        // remove and a repeated request sees the URL as busy.
        downloadCalls.put(uri, call);
        call.enqueue(new FileDownloadCallback(this, uri, callback, dstPath));
    }

    @Override
    public void editVideo(Context context, boolean edit, String filePath, String maskFilePath, VideoEffectType effectType,
                          VideoEditOperationCallback opCallback, VideoEditProgressCallback editCallback) {
        // When edit is true, only the video and effect settings are filled in; when it is false,
        // the current audio choices are applied as well.
        VideoEditEngine.EditOptions options = new VideoEditEngine.EditOptions();
        options.resolution = VideoResolution.Level_1080_1920_3500;
        options.enabled = true;
        if (!edit) {
            boolean originMuted = !originAudioEnabled;

            options.originAudioMuted = originMuted;

            // The overlay track is added only when it is enabled and a file path has been set;
            // otherwise no overlay path is passed.
            if (overlayAudioEnabled && !TextUtils.isEmpty(overlayAudioFilePath)) {
                options.overlayAudioPath = overlayAudioFilePath;
            }

            // Stored volumes are halved for the engine, so the default 0.5 becomes 0.25. A
            // disabled source track is muted through originAudioMuted rather than given a volume
            // of 0.
            float originVolume = originAudioVolume / 2;
            float overlayVolume = overlayAudioVolume / 2;
            options.originVolume = originVolume;
            options.overlayVolume = overlayVolume;
        }
        // The processor type is fixed, and effectType only changes the labels and threshold. The
        // model path is whatever setCurrentModelPath last stored.
        options.effectProcessorType = EffectProcessorType.VIDEO_EFFECT_PROCESSOR_TYPE_MAGNIFYING_GLASS;
        VideoEditEngine.EffectConfig config = new VideoEditEngine.EffectConfig();
        config.modelPath = currentModelPath;
        config.labels = new ArrayList<>();
        // The human effect detects "person" with a 0.6 score threshold. The pet effect lists three
        // animal labels without setting a threshold, and any other type leaves the label list
        // empty.
        if (effectType == VideoEffectType.VIDEO_EFFECT_TYPE_HUMAN) {
            config.labels.add("person");
            config.scoreThreshold = 0.6f;
        } else if (effectType == VideoEffectType.VIDEO_EFFECT_TYPE_PET) {
            config.labels.add("dog");
            config.labels.add("cat");
            config.labels.add("bird");
        }
        options.effectConfig = config;
        CameraLogger.info("[VideoEdit]VideoEditModel", "editVideo,srcPath=" + filePath + ",type=" + effectType + ",dstPath=" + maskFilePath
                + ",onlyForVideo=" + edit + "," + options);
        videoEditEngine.edit(context, filePath, maskFilePath, options, opCallback, editCallback);
    }

    @Override
    public void enableOriginAudio(boolean enable) {
        CameraLogger.info("[VideoEdit]VideoEditModel", "enableOriginAudio,enable=" + enable);
        originAudioEnabled = enable;
    }

    @Override
    public void enableOverlayAudio(boolean enable) {
        CameraLogger.info("[VideoEdit]VideoEditModel", "enableOverlayAudio,enable=" + enable);
        overlayAudioEnabled = enable;
    }

    @Override
    public void fetchModel(VideoEditOperationCallback callback) {
        // Makes the same listing call as fetchOverlayAudioList but with type "AlgoModel". Both use
        // the stored stockId and homeId, and both pass the bean list to the callback on success
        // and on failure.
        videoEditBusiness.getFileList(getStockId(), getHomeId(), "AlgoModel", new Business.ResultListener<ArrayList<VideoEditBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<VideoEditBean> videoEditBeans, String s) {
                CameraLogger.info("[VideoEdit]VideoEditModel", "fetchModel, fail,code=" + businessResponse.getErrorCode() +
                        ",msg=" + businessResponse.getErrorMsg());
                if (callback != null) {
                    callback.onFailure(businessResponse.getErrorCode(), businessResponse.getErrorMsg(), videoEditBeans);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<VideoEditBean> videoEditBeans, String s) {
                CameraLogger.info("[VideoEdit]VideoEditModel", "fetchModel, success, result" + businessResponse.result);
                if (callback != null) {
                    callback.onSuccess(videoEditBeans);
                }
            }
        });
    }

    @Override
    public void fetchOverlayAudioList(VideoEditOperationCallback callback) {
        // Lists background music files, using type "Music".
        videoEditBusiness.getFileList(getStockId(), getHomeId(), "Music", new Business.ResultListener<ArrayList<VideoEditBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<VideoEditBean> videoEditBeans, String s) {
                CameraLogger.info("[VideoEdit]VideoEditModel", "fetchOverlayAudioList, fail,code=" + businessResponse.getErrorCode() +
                        ",msg=" + businessResponse.getErrorMsg());
                if (callback != null) {
                    callback.onFailure(businessResponse.getErrorCode(), businessResponse.getErrorMsg(), videoEditBeans);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<VideoEditBean> videoEditBeans, String s) {
                CameraLogger.info("[VideoEdit]VideoEditModel", "fetchOverlayAudioList, success, result" + businessResponse.result);
                if (callback != null) {
                    callback.onSuccess(videoEditBeans);
                }
            }
        });
    }

    @Override
    public String getCurrentModelDownloadUrl() {
        return currentModelDownloadUrl;
    }

    @Override
    public String getCurrentModelName() {
        return currentModelName;
    }

    @Override
    public String getCurrentModelPath() {
        return currentModelPath;
    }

    @Override
    public String getCurrentPlayingVideoPath() {
        return currentPlayingVideoPath;
    }

    @Override
    public VideoEffectType getCurrentVideoEffectType() {
        return currentVideoEffectType;
    }

    @Override
    public String getHomeId() {
        return homeId;
    }

    @Override
    public String getModelCache() {
        return modelCache;
    }

    @Override
    public float getOriginAudioVolume() {
        // Reports 0 while the source audio is disabled but keeps the stored volume, so enabling
        // the track again restores the previous level.
        float volume = originAudioVolume;
        if (!originAudioEnabled) {
            volume = 0;
        }
        CameraLogger.info("[VideoEdit]VideoEditModel", "getOriginAudioVolume=" + volume);
        return volume;
    }

    @Override
    public String getOverlayAudioCache() {
        return overlayAudioCache;
    }

    @Override
    public String getOverlayAudioFilePath() {
        return overlayAudioFilePath;
    }

    @Override
    public float getOverlayAudioVolume() {
        // Applies the same rule as getOriginAudioVolume to the overlay track.
        float volume = overlayAudioVolume;
        if (!overlayAudioEnabled) {
            volume = 0;
        }
        CameraLogger.info("[VideoEdit]VideoEditModel", "getOverlayAudioVolume=" + volume);
        return volume;
    }

    @Override
    public long getStockId() {
        return stockId;
    }

    @Override
    public String getVideoCache() {
        return videoCache;
    }

    /**
     * Returns null for a type that was never stored.
     */
    @Override
    public String getVideoFilePathByType(VideoEffectType type) {
        return videoFilePathByType.get(type);
    }

    @Override
    public boolean hasOriginAudio() {
        // Scans the current playing file for a track whose MIME type starts with "audio/",
        // stopping at the first match.
        String filePath = getCurrentPlayingVideoPath();
        if (TextUtils.isEmpty(filePath)) {
            CameraLogger.debug("[VideoEdit]VideoEditModel", "hasOriginAudio, filePath null");
            return false;
        }
        boolean hasAudio = false;
        MediaExtractor extractor = new MediaExtractor();

        // Any error while reading the file yields false, and the extractor is released in every
        // case.
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {

                android.media.MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(android.media.MediaFormat.KEY_MIME);

                if (mime != null && mime.startsWith("audio/")) {
                    hasAudio = true;
                    break;
                }
            }
        } catch (Exception e) {
            CameraLogger.error("[VideoEdit]VideoEditModel", "hasOriginAudio, Error checking audio track", e);
        } finally {
            extractor.release();
        }
        CameraLogger.info("[VideoEdit]VideoEditModel", "hasOriginAudio=" + hasAudio + ",filePath=" + filePath);
        return hasAudio;
    }

    @Override
    public boolean isEnableOriginAudio() {
        return originAudioEnabled;
    }

    @Override
    public boolean isEnableOverlayAudio() {
        return overlayAudioEnabled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CameraLogger.info("[VideoEdit]VideoEditModel", "onDestroy");
        if (videoEditEngine != null) {
            videoEditEngine.release();
        }

        // Cancels each in-flight download and then clears the map, so a later downloadFile call
        // for the same URL starts a new request.
        Set<String> uris = downloadCalls.keySet();
        for (String uri : uris) {
            Call call = downloadCalls.get(uri);
            if (call != null) {
                call.cancel();
            }
        }
        downloadCalls.clear();
        // Resets the session state, but the audio toggles, volumes, overlay path, model name and
        // model URL keep their values.
        videoFilePathByType.clear();
        currentPlayingVideoPath = "";
        currentVideoEffectType = VideoEffectType.VIDEO_EFFECT_TYPE_NONE;
        // The business object is dropped here, so createCacheDir must run again before any further
        // list fetch.
        videoEditBusiness.onDestroy();
        videoEditBusiness = null;
        homeId = "";
        stockId = 0;
        currentModelPath = "";
    }

    @Override
    public void putVideoFilePathByType(VideoEffectType type, String filePath) {
        this.videoFilePathByType.put(type, filePath);
    }

    @Override
    public void setCurrentModelDownloadUrl(String url) {
        currentModelDownloadUrl = url;
    }

    @Override
    public void setCurrentModelName(String name) {
        currentModelName = name;
    }

    @Override
    public void setCurrentModelPath(String modelFilePath) {
        this.currentModelPath = modelFilePath;
    }

    @Override
    public void setCurrentPlayingVideoPath(String filePath) {
        CameraLogger.info("[VideoEdit]VideoEditModel", "setCurrentPlayingVideoPath,path=" + filePath);
        this.currentPlayingVideoPath = filePath;
    }

    @Override
    public void setCurrentVideoEffectType(VideoEffectType type) {
        CameraLogger.info("[VideoEdit]VideoEditModel", "setCurrentVideoEffectType,type=" + type);
        this.currentVideoEffectType = type;
    }

    @Override
    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    @Override
    public void setOriginAudioVolume(float volume) {
        CameraLogger.info("[VideoEdit]VideoEditModel", "setOriginAudioVolume,volume=" + volume);
        // The volume is stored as given, without a range check; editVideo later halves it.
        this.originAudioVolume = volume;
    }

    @Override
    public void setOriginVideoData(String filePath) {
        // Starts a session on a source file: the file becomes the playing video, the effect type
        // resets to none, and the none entry maps to the file, so
        // getVideoFilePathByType(VIDEO_EFFECT_TYPE_NONE) returns the original.
        setCurrentPlayingVideoPath(filePath);
        setCurrentVideoEffectType(VideoEffectType.VIDEO_EFFECT_TYPE_NONE);
        putVideoFilePathByType(VideoEffectType.VIDEO_EFFECT_TYPE_NONE, filePath);
    }

    @Override
    public void setOverlayAudioFilePath(String musicFile) {
        CameraLogger.info("[VideoEdit]VideoEditModel", "setOverlayAudioFilePath,filePath=" + musicFile);
        this.overlayAudioFilePath = musicFile;
    }

    @Override
    public void setOverlayAudioVolume(float volume) {
        CameraLogger.info("[VideoEdit]VideoEditModel", "setOverlayAudioVolume,volume=" + volume);
        this.overlayAudioVolume = volume;
    }

    @Override
    public void setStockId(long stockId) {
        this.stockId = stockId;
    }
}
