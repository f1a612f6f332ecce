package com.calverex.smart.ipc.panel.api.cloud.bean;

/** A change of the cloud page's recording of the played video to the phone, as the cloud presenter tells it. */
public class CloudRecordStatus {
    public enum RecordStatus {
        PREVIEW_RECORD, PREVIEW_ERROR, RECORD_END_ERROR, RECORD_END_SUCCESS, RECORD_INTERCEPT
    }

    private final RecordStatus status;

    public CloudRecordStatus(RecordStatus status) {
        this.status = status;
    }

    public RecordStatus getStatus() {
        return status;
    }
}
