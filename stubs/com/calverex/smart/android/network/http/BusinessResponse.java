// Stand-in for the IoT platform SDK's BusinessResponse: the cloud's answer to one API call.
package com.calverex.smart.android.network.http;

public class BusinessResponse {

    public boolean success;
    public String errorCode;
    public String errorMsg;
    public String result;
    public String apiName;
    public long t;

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResult() {
        return result;
    }

    public String getApiName() {
        return apiName;
    }

    public long getT() {
        return t;
    }

    public static BusinessResponse ok(String apiName, String result) {
        BusinessResponse r = new BusinessResponse();
        r.success = true;
        r.apiName = apiName;
        r.result = result;
        r.t = System.currentTimeMillis();
        return r;
    }

    public static BusinessResponse error(String apiName, String code, String msg) {
        BusinessResponse r = new BusinessResponse();
        r.success = false;
        r.apiName = apiName;
        r.errorCode = code;
        r.errorMsg = msg;
        r.t = System.currentTimeMillis();
        return r;
    }
}
