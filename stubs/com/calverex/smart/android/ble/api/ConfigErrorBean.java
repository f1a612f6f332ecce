// Stand-in for the IoT platform SDK class ConfigErrorBean (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.android.ble.api;

public class ConfigErrorBean {
    /** The pairing error's code and message, as the device or cloud gave them. */
    public String errorCode;
    public String errorMsg;

    public String getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
}
