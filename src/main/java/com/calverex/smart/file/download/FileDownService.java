/*
 * Abstract contract for a file download service keyed by file name. It downloads with an expiry
 * time, looks up the local path or status, deletes files and updates expiry. Results come back
 * through the nested callback interfaces instead of return values.
 */
package com.calverex.smart.file.download;

import java.util.List;

import unnamed.BaseService;

public abstract class FileDownService extends BaseService {

    public abstract void downloadFile(String url, String fileName, long expireTime, DownCallBackListener listener);

    public abstract void getFilePath(String fileName, PathCallBackListener listener);

    public abstract void getFileStatus(String fileName, FileStatusListener listener);

    public abstract void getFilesStatus(List<String> list, FilesStatusListener listener);

    public abstract void deleteFile(String fileName);

    public abstract void updateFileTime(String key, long clearTime);

    public interface DownCallBackListener {
        void onSuccess(String fileName);

        void onFailure(String fileName);

        void onProgress(int progress);
    }

    public interface PathCallBackListener {
        void onSuccess(String path);

        /**
         * The implementation passes an empty string here when no path is found.
         */
        void onFailure(String path);
    }

    public interface FileStatusListener {
        void onStatus(Integer status);
    }

    public interface FilesStatusListener {
        void onStatuses(List<Integer> list);
    }
}
