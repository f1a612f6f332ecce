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
}
