// Stand-in for the IoT platform SDK's PluginResultCallbacks: answers mini-app plugin calls.
package com.calverex.android.universal.base;

public class PluginResultCallbacks {

    public static <T> void success(ITUNIChannelCallback callback, T data) {
        ChannelCallbackHelper.successWithData(callback, data);
    }

    public static void fail(ITUNIChannelCallback callback, Object error, String message) {
        if (callback == null) return;
        ThingPluginResult<Object> r = ThingPluginResult.error(error);
        r.errorMsg = message;
        callback.invoke(r);
    }
}
