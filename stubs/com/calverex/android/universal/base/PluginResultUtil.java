// Stand-in for the IoT platform SDK's PluginResultUtil: answers mini-app plugin calls.
package com.calverex.android.universal.base;

public class PluginResultUtil {

    public static void success(ITUNIChannelCallback callback) {
        ChannelCallbackHelper.success(callback);
    }

    public static <T> void successWithData(ITUNIChannelCallback callback, T data) {
        ChannelCallbackHelper.successWithData(callback, data);
    }

    public static void fail(ITUNIChannelCallback callback, int code, String message) {
        if (callback == null) return;
        ThingPluginResult<Object> r = new ThingPluginResult<>();
        r.errorCode = code;
        r.errorMsg = message;
        callback.invoke(r);
    }

    public static void failWithError(ITUNIChannelCallback callback, Object error) {
        ChannelCallbackHelper.fail(callback, error);
    }
}
