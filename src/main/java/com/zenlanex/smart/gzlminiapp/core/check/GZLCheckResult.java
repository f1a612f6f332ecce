package com.zenlanex.smart.gzlminiapp.core.check;

import android.content.Context;

/** A launch check's result: success, or an error code and message. */
public class GZLCheckResult {
    private final boolean success;
    private final String errorCode;
    private final String errorMessage;

    public GZLCheckResult(boolean success, String errorCode, String errorMessage) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static GZLCheckResult success() {
        return new GZLCheckResult(true, null, null);
    }

    public static GZLCheckResult fail(String errorCode, String errorMessage) {
        return new GZLCheckResult(false, errorCode, errorMessage);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The text the loading page shows for a failed launch: the message with its code. */
    public String getErrorDetail(Context context) {
        if (errorCode == null) {
            return errorMessage;
        }
        return errorMessage + " (" + errorCode + ")";
    }
}
