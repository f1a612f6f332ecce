// Stand-in for the IoT platform SDK's PluginResultHelper: answers mini-app plugin calls.
package com.calverex.android.universal.base;

public class PluginResultHelper {

    public static void success(ITUNIChannelCallback callback) {
        ChannelCallbackHelper.success(callback);
    }

    public static <T> void successWithData(ITUNIChannelCallback callback, T data) {
        ChannelCallbackHelper.successWithData(callback, data);
    }

    public static void fail(ITUNIChannelCallback callback, Object error) {
        ChannelCallbackHelper.fail(callback, error);
    }
}
