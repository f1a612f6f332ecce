/*
 * Download service backed by a DownloadManager that is created in onCreate and released in
 * onDestroy. Operations delegate to the manager or its file store and mostly return without a
 * callback when either is missing; getFilesStatus still reports an empty list. onCreate also
 * prunes expired files at most once per 24 hours, using a timestamp kept in KeyValueCache.
 */
package com.calverex.smart.file.download;

import android.text.TextUtils;

import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadManager;
import unnamed.KeyValueCache;

@ThingService
public class FileDownServiceImpl extends FileDownService {
    private DownloadManager downloadManager;

    /**
     * 清理过期文件
     */
    private void clearExpiredFiles() {
        long curTime = System.currentTimeMillis();
        long lastCleanupTime = KeyValueCache.getLong("lastCleanupTime");
        // at most once a day
        if (curTime - 86400000L <= lastCleanupTime) return;
        if (downloadManager == null || downloadManager.getFileStore() == null) return;
        downloadManager.getFileStore().clearExpiredFiles();
        // The timestamp is written only after the clear call, so a run skipped for a missing store
        // is tried again on the next onCreate.
        KeyValueCache.putLong("lastCleanupTime", curTime);
    }

    @Override
    public void deleteFile(String fileKey) {
        // The store is checked here even though the deletion itself goes through the manager.
        if (downloadManager == null || downloadManager.getFileStore() == null) return;
        downloadManager.delete(fileKey);
    }

    @Override
    public void downloadFile(String url, String fileName, long expireTime,
                             DownCallBackListener listener) {
        // Without a manager the request is dropped and the listener never hears back.
        if (downloadManager == null) return;
        downloadManager.download(url, fileName, expireTime, listener);
    }

    @Override
    public void getFilePath(String fileName, PathCallBackListener listener) {

        if (downloadManager == null || listener == null) return;
        if (downloadManager.getFileStore() == null) return;
        String filePath = downloadManager.getFileStore().getFilePath(fileName);

        // Failure is reported for both null and empty paths, with an empty string as the argument.
        if (TextUtils.isEmpty(filePath)) {
            listener.onFailure("");
        } else {
            listener.onSuccess(filePath);
        }
    }

    @Override
    public void getFileStatus(String fileName, FileStatusListener listener) {
        if (listener == null) return;
        if (downloadManager == null || downloadManager.getFileStore() == null) return;
        int status = downloadManager.getFileStore().getStatus(fileName);
        listener.onStatus(status);
    }

    @Override
    public void getFilesStatus(List<String> list, FilesStatusListener listener) {
        // Statuses are added in input order, one per name, so index i matches list element i;
        // without a store the listener gets an empty list.
        List<Integer> result = new ArrayList<>();
        if (downloadManager != null && downloadManager.getFileStore() != null) {
            for (String fileName : list) {
                int status = downloadManager.getFileStore().getStatus(fileName);
                result.add(status);
            }
        }

        if (listener != null) {
            listener.onStatuses(result);
        }
    }

    @Override
    public void updateFileTime(String fileName, long expireTime) {
        if (downloadManager == null || downloadManager.getFileStore() == null) return;
        downloadManager.getFileStore().updateExpireTime(fileName, expireTime);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = new DownloadManager();
        // Must follow the assignment above, since clearExpiredFiles returns early while
        // downloadManager is null.
        clearExpiredFiles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadManager != null) {
            downloadManager.release();
        }
    }
}
