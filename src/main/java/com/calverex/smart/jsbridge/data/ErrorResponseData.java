package com.calverex.smart.jsbridge.data;

/**
 * A failed answer to a web page's call, with its error code. The codes are numbered here: no line
 * of the tree gives their values.
 */
public class ErrorResponseData extends ResponseData {
    /** The component's service is not there. */
    public static final int RESPONSE_JS_PLUGIN_INVALID = 1;
    /** The call's arguments could not be read. */
    public static final int RESPONSE_ARGS_INVALID = 2;
    /** The cloud or the phone failed the request (an upload, a picture that could not be read): 3 here, no line gives its value. */
    public static final int REQUEST_SERVER_FAIL = 3;

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
