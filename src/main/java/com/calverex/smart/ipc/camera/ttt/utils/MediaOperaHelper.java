/*
 * Fetches camera message media, with videos going through the cloud video message player and
 * images through the Fresco pipeline, and hands each to a saver that waits for the file to be
 * written. playUrl and saveImage each check the url and, when no key is given, split one off after
 * the last '@'. They build a file name from an MD5 of the url without its query, then pass a fetch
 * function to MediaSaver2.saveToGallery or MediaDownloader.download depending on useCache. That
 * function starts the fetch and calls the saver's CacheCallback once the file exists, while errors
 * go to the caller's MediaShareCallback. The video player is kept in a field until release
 * deinitialises it.
 */
package com.calverex.smart.ipc.camera.ttt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo;
import com.calverex.smart.ipc.messagecenter.utils.ICameraMediaCallback;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AppContext;
import unnamed.BitmapSaver;
import unnamed.CapacityFormatter;
import unnamed.EncryptedImageRequest;
import unnamed.BroadcastActions;
import unnamed.CameraLogger;
import unnamed.MediaDownloader;
import unnamed.MediaSaver2;

public class MediaOperaHelper {

    /**
     * Shared by all instances and built with 3 CPU-bound threads; its background executor runs the
     * Fresco subscribers, so decoding results and saving bitmaps happen off the calling thread.
     */
    private static final DefaultExecutorSupplier EXECUTOR_SUPPLIER = new DefaultExecutorSupplier(3);

    /**
     * Holds the player created by the latest startDownload call; each call replaces it, and
     * release deinitialises and clears whatever is held.
     */
    private IThingCloudVideo cloudVideo;

    public void playUrl(Context context, String devId, String url, String encryptKey, MediaShareCallback listener, ICameraMediaCallback.DownloadCallback progressListener, boolean useCache) {
        if (TextUtils.isEmpty(url)) {
            CameraLogger.error("MediaOperaHelper", "video url is empty");
            if (listener != null) {
                listener.onFailure2(-1, "image url is empty");
            }
            return;
        }
        if (TextUtils.isEmpty(encryptKey)) {
            // The key may be appended to the url after the last '@'
            if (url.contains("@")) {
                encryptKey = url.substring(url.lastIndexOf('@') + 1);
                url = url.substring(0, url.lastIndexOf('@'));
            } else {
                encryptKey = "";
            }
        }
        final String finalUrl = url;
        final String finalEncryptKey = encryptKey;
        CameraLogger.info("MediaOperaHelper", "playUrl:" + url);
        final String fileName = BroadcastActions.md5(finalUrl.contains("?") ? finalUrl.substring(0, finalUrl.lastIndexOf('?')) : finalUrl) + ".mp4";
        if (useCache) {
            // The context is cast to Activity, so passing any other Context throws
            // ClassCastException here. The third argument is false for video here and true in
            // saveImage.
            MediaSaver2.saveToGallery((Activity) context, fileName, cacheCallback -> {
                return downloadVideoForCache(devId, finalUrl, finalEncryptKey, fileName, listener, cacheCallback);
            }, false, null);
        } else {
            // The download branch writes the video under DOWNLOAD_PATH, while the cache branch
            // above uses SHARE_PATH. Each branch's fetch function writes to the same folder its
            // saver is given.
            MediaDownloader.download(
                    (Activity) context,
                    fileName,
                    CapacityFormatter.DOWNLOAD_PATH,
                    cacheCallback -> downloadVideoForLocal(devId, finalUrl, finalEncryptKey, fileName, listener, cacheCallback),
                    false,
                    null
            );
        }
    }

    /**
     * This returns null as Unit to satisfy the Function1 contract. Completion is signalled later,
     * only when the download's finished callback succeeds. Failures go to the caller's listener;
     * progress is not passed on.
     */
    private Unit downloadVideoForCache(String devId, String finalUrl, String encryptKey, String fileName, MediaShareCallback listener, ICameraMediaCallback.CacheCallback callback) {
        // The video lands in SHARE_PATH under the app's files directory, the folder the gallery
        // saver in playUrl expects.
        startDownload(devId, finalUrl, encryptKey, CapacityFormatter.SHARE_PATH, fileName, new MediaShareCallback() {
            @Override
            public void onSuccess(String filePath) {
                callback.onCacheReady();
            }

            @Override
            public void onFailure2(int code, String error) {
                if (listener != null) {
                    listener.onFailure2(code, error);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
        return null;
    }

    /**
     * This has the same flow as downloadVideoForCache, but is used by the MediaDownloader branch
     * of playUrl and writes to the download folder.
     */
    private Unit downloadVideoForLocal(String devId, String finalUrl, String encryptKey, String fileName, MediaShareCallback listener, ICameraMediaCallback.CacheCallback callback) {
        startDownload(devId, finalUrl, encryptKey, CapacityFormatter.DOWNLOAD_PATH, fileName, new MediaShareCallback() {
            @Override
            public void onSuccess(String filePath) {
                callback.onCacheReady();
            }

            @Override
            public void onFailure2(int code, String error) {
                if (listener != null) {
                    listener.onFailure2(code, error);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
        return null;
    }

    public void saveImage(Context context, String url, String encryptKey, MediaShareCallback listener, ICameraMediaCallback.DownloadCallback progressCallback, boolean useCache) {
        if (TextUtils.isEmpty(url)) {
            CameraLogger.error("MediaOperaHelper", "image url is empty");
            if (listener != null) {
                listener.onFailure2(-1, "image url is empty");
            }
            return;
        }
        if (TextUtils.isEmpty(encryptKey)) {
            if (url.contains("@")) {
                int indexOf = url.lastIndexOf("@");
                // Unlike playUrl, this guards the trailing '@' case explicitly. For "a.jpg@" the
                // key becomes "" and the plain request path is taken below.
                encryptKey = url.length() > indexOf + 1 ? url.substring(indexOf + 1) : "";
                url = url.substring(0, indexOf);
            } else {
                encryptKey = "";
            }
        }
        // A parse exception is reported as code -1 and stops the save before any request is built.
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.error("MediaOperaHelper", "url parse failed:" + e);
            if (listener != null) {
                listener.onFailure2(-1, "url parse failed");
            }
            return;
        }
        // Disk caching is turned off for this request, so the image is not served from or kept in
        // Fresco's disk cache.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri).setRequestListener(new BaseRequestListener() {
            @Override
            public void onRequestFailure(@NonNull ImageRequest request, @NonNull String requestId, @NonNull Throwable throwable, boolean isPrefetch) {
                super.onRequestFailure(request, requestId, throwable, isPrefetch);
            }
        }).disableDiskCache();
        ImageRequest finalRequest;
        // An empty key means an unencrypted image. Otherwise the key's bytes, in the platform
        // default charset, are handed to EncryptedImageRequest.
        if (TextUtils.isEmpty(encryptKey)) {
            finalRequest = builder.build();
        } else {
            finalRequest = new EncryptedImageRequest(builder, encryptKey.getBytes());
        }
        // A millisecond timestamp is appended, giving "<md5>-<millis>.jpg". Unlike videos, saving
        // the same image twice produces two distinct files.
        final String fileName = BroadcastActions.md5(url.contains("?") ? url.substring(0, url.lastIndexOf('?')) : url) + "-" + System.currentTimeMillis() + ".jpg";
        if (useCache) {
            MediaSaver2.saveToGallery((Activity) context, fileName, cacheCallback -> {
                return fetchImageToCache(finalRequest, context, listener, fileName, cacheCallback);
            }, true, null);
        } else {
            MediaDownloader.download(
                    (Activity) context,
                    fileName,
                    CapacityFormatter.DOWNLOAD_PATH,
                    new Function1<ICameraMediaCallback.CacheCallback, Unit>() {
                        @Override
                        public Unit invoke(ICameraMediaCallback.CacheCallback callback) {
                            // The Function1 itself is passed as Fresco's caller context here,
                            // whereas fetchImageToCache passes the Context.
                            Fresco.getImagePipeline().fetchDecodedImage(finalRequest, this).subscribe(new BaseBitmapDataSubscriber() {
                                @Override
                                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                                    // A null bitmap calls neither onCacheReady nor the failure
                                    // listener, so the caller gets no result at all in that case.
                                    if (bitmap != null) {
                                        BitmapSaver.save(bitmap, CapacityFormatter.DOWNLOAD_PATH, fileName);
                                        callback.onCacheReady();
                                    }
                                }

                                @Override
                                protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                                    if (listener != null) {
                                        listener.onFailure2(-1, "image download failed");
                                    }
                                }
                            }, EXECUTOR_SUPPLIER.forBackgroundTasks());
                            return null;
                        }
                    }, true, null);
        }
    }

    /**
     * This mirrors the download branch in saveImage, but saves the decoded bitmap under SHARE_PATH
     * for the gallery saver. It returns null as Unit right after subscribing, and the outcome
     * arrives later on the background executor.
     */
    private Unit fetchImageToCache(ImageRequest finalRequest, Context context, MediaShareCallback listener, String fileName, ICameraMediaCallback.CacheCallback cacheCallback) {
        //创建获取图片的Subscriber
        BaseBitmapDataSubscriber dataSubscriber = new BaseBitmapDataSubscriber() {
            /**
             * 图片获取成功回调
             *
             * @param bitmap 返回的图片数据Bitmap
             */
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapSaver.save(bitmap, CapacityFormatter.SHARE_PATH, fileName);
                    cacheCallback.onCacheReady();
                }
            }

            /**
             * 图片获取失败回调
             *
             * @param dataSource
             */
            @Override
            protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (listener != null) {
                    listener.onFailure2(-1, "image download failed");
                }
            }
        };
        //设置图片获取的回调方法
        Fresco.getImagePipeline().fetchDecodedImage(finalRequest, context).subscribe(dataSubscriber, EXECUTOR_SUPPLIER.forBackgroundTasks());
        return null;
    }

    /**
     * Only the percentage is forwarded; the session id, request id and extra value are dropped.
     * Both callbacks built in playUrl's helpers ignore onProgress, so video progress currently
     * reaches no caller.
     */
    private static void reportProgress(MediaShareCallback listener, int sessionId, int requestId, int progress, Object extra) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    private void startDownload(String devId, String url, String encryptKey, String folder, String fileName, MediaShareCallback listener) {
        // A new player is created on every download and overwrites the field, so release only
        // deinitialises the most recent one.
        cloudVideo = ThingIPCSdk.getMessage().createVideoMessagePlayer();
        // If the SDK cannot create a player, the download never starts and the caller sees code
        // -1.
        if (cloudVideo == null) {
            if (listener != null) {
                listener.onFailure2(-1, "createVideoMessagePlayer failed");
            }
            return;
        }
        // The device is registered against the app cache directory before the download request,
        // since the download call is made on this prepared player.
        cloudVideo.createCloudDevice(AppContext.getContext().getCacheDir().getPath(), devId, null);
        // The three callbacks run in this order: start result, progress, finished result. Only the
        // finished result carries the file path. The video is written to the folder (under the
        // app's files) that the playUrl branch's saver reads: share or download.
        cloudVideo.startVideoMessageDownload(url, encryptKey, new File(AppContext.getContext().getFilesDir(), folder).getPath(), fileName, null, new OperationCallBack() {
            // A successful start reports nothing, because the caller is only notified by the
            // finished callback, which carries the file path.
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object extra) {

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object extra) {
                // The SDK error code is passed through, and the message text tells a start failure
                // apart from the finished failure below.
                if (listener != null) {
                    listener.onFailure2(errCode, "startVideoMessageDownload onFailure");
                }
            }
        }, (sessionId, requestId, progress, extra) -> reportProgress(listener, sessionId, requestId, progress, extra), new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String filePath, Object extra) {
                // filePath is the SDK's reported path, which downstream helpers ignore in favour
                // of calling onCacheReady.
                if (listener != null) {
                    listener.onSuccess(filePath);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object extra) {
                if (listener != null) {
                    listener.onFailure2(errCode, "startVideoMessageDownload  finished onFailure");
                }
            }
        });
    }

    /**
     * Calling this twice is harmless, because the field is nulled after deinit and the second call
     * skips the block.
     */
    public void release() {
        if (cloudVideo != null) {
            cloudVideo.deinitCloudVideo();
            cloudVideo = null;
        }
    }

    /**
     * onFailure2 receives -1 for errors detected in this class (empty url, parse failure, player
     * creation, image fetch) and the SDK's own code for video download failures.
     */
    public interface MediaShareCallback {

        void onSuccess(String filePath);

        void onFailure2(int errCode, String errMsg);

        void onProgress(int percent);
    }

}
