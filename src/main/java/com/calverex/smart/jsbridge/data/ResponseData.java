package com.calverex.smart.jsbridge.data;

/** What a web page's call to a native JS component answers: whether it succeeded. */
public class ResponseData {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
