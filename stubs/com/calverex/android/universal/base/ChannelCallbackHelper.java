// Stand-in for the IoT platform SDK's ChannelCallbackHelper: answers mini-app plugin calls.
package com.calverex.android.universal.base;

public class ChannelCallbackHelper {

    public static void success(ITUNIChannelCallback callback) {
        if (callback != null) callback.invoke(new ThingPluginResult<>());
    }

    public static <T> void successWithData(ITUNIChannelCallback callback, T data) {
        if (callback != null) callback.invoke(new ThingPluginResult<>(data));
    }

    public static void fail(ITUNIChannelCallback callback, Object error) {
        if (callback != null) callback.invoke(ThingPluginResult.error(error));
    }

    /** Fails with the error, its message replaced by the given one. */
    public static void failWithMessage(ITUNIChannelCallback callback, Object error, String message) {
        if (callback == null) return;
        ThingPluginResult<Object> r = ThingPluginResult.error(error);
        r.errorMsg = message;
        callback.invoke(r);
    }

    /** Fails with the error, keeping the cause's own code and message as its inner error. */
    public static void failWithCode(ITUNIChannelCallback callback, Object error, String code, String message) {
        if (callback == null) return;
        ThingPluginResult<Object> r = ThingPluginResult.error(error);
        r.innerError = new ThingPluginResult.InnerError();
        r.innerError.errorCode = code;
        r.innerError.errorMsg = message;
        callback.invoke(r);
    }
}
