// Stand-in for the IoT platform SDK's ThingPluginResult: the outcome of a mini-app plugin call.
package com.calverex.android.universal.base;

public class ThingPluginResult<T> implements java.io.Serializable {
    public int errorCode;
    public String errorMsg;
    public InnerError innerError;
    public T data;

    /** The code and message of a failed call. */
    public static class InnerError implements java.io.Serializable {
        public String errorCode;
        public String errorMsg;
    }

    public ThingPluginResult() {
    }

    public ThingPluginResult(T data) {
        this.data = data;
    }

    public static <T> ThingPluginResult<T> error(Object error) {
        ThingPluginResult<T> r = new ThingPluginResult<>();
        r.errorCode = -1;
        r.errorMsg = String.valueOf(error);
        if (error != null) {
            try {
                Object code = error.getClass().getMethod("getErrorCode").invoke(error);
                if (code instanceof Number) r.errorCode = ((Number) code).intValue();
                Object msg = error.getClass().getMethod("getErrorMsg").invoke(error);
                if (msg != null) r.errorMsg = String.valueOf(msg);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return r;
    }
}
