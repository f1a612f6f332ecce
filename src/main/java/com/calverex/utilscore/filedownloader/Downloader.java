package com.calverex.utilscore.filedownloader;

/**
 * Downloads one file into a folder, telling its listener how far it got and where the file is.
 */
public interface Downloader {

    interface OnDownloaderListener {
        void onDownloadError(int errorCode, String msg);

        void onDownloadFinish(String result);

        void onDownloadProgress(int progress);
    }

    void setListener(OnDownloaderListener listener);

    void download(String url, String dir, long size);

    /** Stops the download under way; a downloader that keeps no call to stop (the stencil's OkHttpDownloader) does nothing. */
    default void cancel() {
    }
}
