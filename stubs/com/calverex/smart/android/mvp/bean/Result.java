// Stand-in for the IoT platform SDK's MVP Result: what a model hands its presenter (a value, or an
// error code and message).
package com.calverex.smart.android.mvp.bean;

public class Result implements java.io.Serializable {

    public Object obj;
    public String errorCode;
    public String error;

    public Result() {
    }

    public Result(Object obj) {
        this.obj = obj;
    }

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
