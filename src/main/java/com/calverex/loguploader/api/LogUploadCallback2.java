package com.calverex.loguploader.api;

/** An upload callback that is also told how many files go up and each one that went. */
public interface LogUploadCallback2 extends UploadCallback {
    void onReadyToUpload(int fileCount);

    void onProcess(String fileName);
}
