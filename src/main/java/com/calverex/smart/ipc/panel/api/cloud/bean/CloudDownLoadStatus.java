package com.calverex.smart.ipc.panel.api.cloud.bean;

/** A step of the download of a span of cloud recordings, as the cloud presenter tells it (its progress, its error code). */
public class CloudDownLoadStatus {
    public enum DownLoadStatus {
        DOWN_LOAD_START_SUCCESS, DOWN_LOAD_START_ERROR, DOWN_LOAD_PROGRESS, DOWN_LOAD_END_SUCCESS, DOWN_LOAD_END_ERROR,
        DOWN_LOAD_CANCEL
    }

    private final DownLoadStatus status;
    private final int progress;
    private final String errorCode;

    public CloudDownLoadStatus(DownLoadStatus status, int progress, String errorCode) {
        this.status = status;
        this.progress = progress;
        this.errorCode = errorCode;
    }

    public DownLoadStatus getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
