package com.zenlanex.smart.gzlminiapp.core.check;

import android.content.Context;

/** A launch check's result: success (with the data the check found), or an error code and message. */
public class GZLCheckResult<T> {
    public final boolean isSuccess;
    public final T data;
    public final String errorCode;
    public final String errorMessage;

    public GZLCheckResult(boolean success) {
        this(success, null, null, null);
    }

    public GZLCheckResult(boolean success, T data) {
        this(success, data, null, null);
    }

    public GZLCheckResult(boolean success, String errorCode, String errorMessage) {
        this(success, null, errorCode, errorMessage);
    }

    private GZLCheckResult(boolean success, T data, String errorCode, String errorMessage) {
        this.isSuccess = success;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static <T> GZLCheckResult<T> success() {
        return new GZLCheckResult<>(true);
    }

    public static <T> GZLCheckResult<T> fail(String errorCode, String errorMessage) {
        return new GZLCheckResult<>(false, errorCode, errorMessage);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public T getData() {
        return data;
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
