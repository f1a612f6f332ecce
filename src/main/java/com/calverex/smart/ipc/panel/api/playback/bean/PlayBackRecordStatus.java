package com.calverex.smart.ipc.panel.api.playback.bean;

/**
 * A recording of the played video on the phone: started (isRecord) or stopped, whether it worked, the
 * saved file's path or the error code, and the playback's state when it stopped.
 */
public class PlayBackRecordStatus {
    private final boolean record;
    private final boolean success;
    private final String msg;
    private final int errCode;
    private final VideoPlayStatus.PlayStatus status;

    public PlayBackRecordStatus(boolean record, boolean success, String msg, int errCode, VideoPlayStatus.PlayStatus status) {
        this.record = record;
        this.success = success;
        this.msg = msg;
        this.errCode = errCode;
        this.status = status;
    }

    public boolean isRecord() {
        return record;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public VideoPlayStatus.PlayStatus getStatus() {
        return status;
    }
}
