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

    /**
     * Stops the download under way. A downloader without a stop of its own does nothing here (the stencil's
     * OkHttpDownloader cancels its call only when it starts another download).
     */
    default void cancel() {
    }
}
